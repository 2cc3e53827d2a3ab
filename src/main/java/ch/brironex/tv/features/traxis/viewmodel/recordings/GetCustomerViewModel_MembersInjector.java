/*
 * Sets the combined idling resources on a GetCustomerViewModel that has already been built. It
 * repeats the factory's post-construction step for instances created another way.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCustomerViewModel_MembersInjector implements MembersInjector<GetCustomerViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetCustomerViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<GetCustomerViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetCustomerViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(GetCustomerViewModel instance) {
    // It fetches a value from the provider on each call and passes it, with the instance, to the
    // base view model injector.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
