/*
 * Sets the combined idling resources on an existing GetEventViewModel. It matches the second step
 * of the factory for instances whose constructor was called some other way.
 */
package ch.brironex.tv.features.traxis.viewmodel.events;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetEventViewModel_MembersInjector implements MembersInjector<GetEventViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetEventViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<GetEventViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetEventViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(GetEventViewModel instance) {
    // A new value is drawn from the provider for each instance and handed to the base view model
    // injector together with that instance.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
