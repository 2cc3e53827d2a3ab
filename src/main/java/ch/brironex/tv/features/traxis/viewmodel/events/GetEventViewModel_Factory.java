/*
 * Assembles a GetEventViewModel from three constructor dependencies, each pulled from its own
 * provider: an event lookup use case, a lookup by channel and time, and a TimeProvider. It then
 * sets combined idling resources from a fourth provider through BaseViewModel_MembersInjector.
 * create stores the four providers in a new factory, and get runs the build and then the injection
 * in that order. newInstance covers only the constructor.
 */
package ch.brironex.tv.features.traxis.viewmodel.events;

import ch.brironex.tv.analytics.TimeProvider;
import ch.brironex.tv.domain.interactor.events.GetEventByChannelAndTimeUseCase;
import ch.brironex.tv.domain.interactor.events.GetEventUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventViewModel_Factory implements Factory<GetEventViewModel> {
  private final Provider<GetEventUseCase> getEventUseCaseProvider;

  private final Provider<GetEventByChannelAndTimeUseCase> getEventByChannelAndTimeUseCaseProvider;

  /**
   * Although this field lacks the Provider suffix the other fields carry, it holds a Provider of
   * TimeProvider, and get unwraps it before passing it to the constructor.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetEventViewModel_Factory(Provider<GetEventUseCase> getEventUseCaseProvider,
      Provider<GetEventByChannelAndTimeUseCase> getEventByChannelAndTimeUseCaseProvider,
      Provider<TimeProvider> timeProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getEventUseCaseProvider = getEventUseCaseProvider;
    this.getEventByChannelAndTimeUseCaseProvider = getEventByChannelAndTimeUseCaseProvider;
    this.timeProvider = timeProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public GetEventViewModel get() {
    // The constructor takes the event use case, then the channel and time use case, then the time
    // provider, and newInstance must keep that order because the two use cases are different types
    // in fixed positions.
    GetEventViewModel instance = newInstance(getEventUseCaseProvider.get(), getEventByChannelAndTimeUseCaseProvider.get(), timeProvider.get());
    // Injection happens only after the constructor returns, so nothing the constructor does can
    // see the idling resources.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static GetEventViewModel_Factory create(
      Provider<GetEventUseCase> getEventUseCaseProvider,
      Provider<GetEventByChannelAndTimeUseCase> getEventByChannelAndTimeUseCaseProvider,
      Provider<TimeProvider> timeProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetEventViewModel_Factory(getEventUseCaseProvider, getEventByChannelAndTimeUseCaseProvider, timeProvider, combinedIdlingResourcesProvider);
  }

  public static GetEventViewModel newInstance(GetEventUseCase getEventUseCase,
      GetEventByChannelAndTimeUseCase getEventByChannelAndTimeUseCase, TimeProvider timeProvider) {
    return new GetEventViewModel(getEventUseCase, getEventByChannelAndTimeUseCase, timeProvider);
  }
}
