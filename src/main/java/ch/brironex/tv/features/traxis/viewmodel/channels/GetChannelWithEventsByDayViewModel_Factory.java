/*
 * Builds a GetChannelWithEventsByDayViewModel in two steps. The use case from one provider goes
 * into the constructor, and then the combined idling resources from a second provider are set on
 * the new object through BaseViewModel_MembersInjector. The static create only stores the two
 * providers in a new factory. newInstance performs the constructor step alone, so an object built
 * only through it has no idling resources set.
 */
package ch.brironex.tv.features.traxis.viewmodel.channels;

import ch.brironex.tv.domain.interactor.channels.GetChannelWithEventsByDayUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelWithEventsByDayViewModel_Factory implements Factory<GetChannelWithEventsByDayViewModel> {
  private final Provider<GetChannelWithEventsByDayUseCase> getChannelWithEventsUseCaseProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetChannelWithEventsByDayViewModel_Factory(
      Provider<GetChannelWithEventsByDayUseCase> getChannelWithEventsUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getChannelWithEventsUseCaseProvider = getChannelWithEventsUseCaseProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public GetChannelWithEventsByDayViewModel get() {
    // Both providers are asked again on every get call, so whether the use case is shared between
    // view models or fresh each time is decided by the provider, not by this factory.
    GetChannelWithEventsByDayViewModel instance = newInstance(getChannelWithEventsUseCaseProvider.get());
    // Field injection comes after construction, so the constructor runs before the idling
    // resources are in place and cannot rely on them.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static GetChannelWithEventsByDayViewModel_Factory create(
      Provider<GetChannelWithEventsByDayUseCase> getChannelWithEventsUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetChannelWithEventsByDayViewModel_Factory(getChannelWithEventsUseCaseProvider, combinedIdlingResourcesProvider);
  }

  public static GetChannelWithEventsByDayViewModel newInstance(
      GetChannelWithEventsByDayUseCase getChannelWithEventsUseCase) {
    return new GetChannelWithEventsByDayViewModel(getChannelWithEventsUseCase);
  }
}
