/*
 * Builds AllChannelsViewModel instances for Dagger. get() takes a channel repository, a
 * channel-list store use case, a live-and-recording program interactor and a permission repository
 * from their providers, and constructs the view model with them through newInstance. It then sets
 * the combined idling resources through the base view-model injector and returns the view model.
 * Every get() call asks all five providers again, so whether objects are shared depends on how
 * those providers are scoped. The constructor and create() only keep the providers; nothing is
 * fetched until get() runs.
 */
package ch.brironex.tv.features.livetv.viewmodel;

import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor;
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllChannelsViewModel_Factory implements Factory<AllChannelsViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<StoreChannelListUseCase> storeChannelListUseCaseProvider;

  private final Provider<GetProgramLiveAndRecordingInteractor> getProgramLiveAndRecordingInteractorProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public AllChannelsViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<StoreChannelListUseCase> storeChannelListUseCaseProvider,
      Provider<GetProgramLiveAndRecordingInteractor> getProgramLiveAndRecordingInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.storeChannelListUseCaseProvider = storeChannelListUseCaseProvider;
    this.getProgramLiveAndRecordingInteractorProvider = getProgramLiveAndRecordingInteractorProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public AllChannelsViewModel get() {
    // The four constructor arguments are fetched left to right before the object exists, so if any
    // provider throws, no view model is built and the idling resources are never requested.
    AllChannelsViewModel instance = newInstance(channelRepositoryProvider.get(), storeChannelListUseCaseProvider.get(), getProgramLiveAndRecordingInteractorProvider.get(), permRepositoryProvider.get());
    // The idling resources field belongs to the base view model and is filled only after
    // construction, so the constructor cannot use it; it is set before the instance leaves get().
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static AllChannelsViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<StoreChannelListUseCase> storeChannelListUseCaseProvider,
      Provider<GetProgramLiveAndRecordingInteractor> getProgramLiveAndRecordingInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new AllChannelsViewModel_Factory(channelRepositoryProvider, storeChannelListUseCaseProvider, getProgramLiveAndRecordingInteractorProvider, permRepositoryProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Calls the constructor only; an instance made here does not get the idling resources that get()
   * adds, so the caller must run the matching members injector.
   */
  public static AllChannelsViewModel newInstance(ChannelRepository channelRepository,
      StoreChannelListUseCase storeChannelListUseCase,
      GetProgramLiveAndRecordingInteractor getProgramLiveAndRecordingInteractor,
      PermRepository permRepository) {
    return new AllChannelsViewModel(channelRepository, storeChannelListUseCase, getProgramLiveAndRecordingInteractor, permRepository);
  }
}
