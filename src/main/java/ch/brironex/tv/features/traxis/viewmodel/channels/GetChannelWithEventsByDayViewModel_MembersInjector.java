/*
 * Sets the combined idling resources on a GetChannelWithEventsByDayViewModel that was constructed
 * elsewhere. It performs the same step the factory runs right after newInstance, so an object
 * built either way ends with the field set.
 */
package ch.brironex.tv.features.traxis.viewmodel.channels;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChannelWithEventsByDayViewModel_MembersInjector implements MembersInjector<GetChannelWithEventsByDayViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetChannelWithEventsByDayViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<GetChannelWithEventsByDayViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetChannelWithEventsByDayViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(GetChannelWithEventsByDayViewModel instance) {
    // Each call takes a fresh value from the provider and passes it with the instance to the base
    // view model injector, so calling this again repeats the injection with whatever the provider
    // returns then.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
