/*
 * Creates ChannelListManagementViewModel objects for Dagger. get() draws a repository, two
 * interactors and a coroutine dispatcher from their providers, builds the view model through
 * newInstance, and then sets the inherited idling-resource member through
 * BaseViewModel_MembersInjector. The fifth provider never reaches the constructor. Each get() call
 * produces a new view model, and it shares a dependency only when that dependency's provider
 * returns a shared object.
 */
package ch.brironex.tv.features.channellist;

import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.channels.DeleteChannelListsInteractor;
import ch.brironex.tv.domain.interactor.channels.UpsertChannelListInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelListManagementViewModel_Factory implements Factory<ChannelListManagementViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<UpsertChannelListInteractor> upsertChannelListInteractorProvider;

  private final Provider<DeleteChannelListsInteractor> deleteChannelListsInteractorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * This provider feeds the base view model's member after construction; it is not a constructor
   * argument.
   */
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ChannelListManagementViewModel_Factory(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UpsertChannelListInteractor> upsertChannelListInteractorProvider,
      Provider<DeleteChannelListsInteractor> deleteChannelListsInteractorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.upsertChannelListInteractorProvider = upsertChannelListInteractorProvider;
    this.deleteChannelListsInteractorProvider = deleteChannelListsInteractorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public ChannelListManagementViewModel get() {
    ChannelListManagementViewModel instance = newInstance(channelRepositoryProvider.get(), upsertChannelListInteractorProvider.get(), deleteChannelListsInteractorProvider.get(), coroutineDispatcherProvider.get());
    // This step runs after the constructor, so the constructor cannot yet see this member. A view
    // model built by newInstance alone lacks it until this step or
    // ChannelListManagementViewModel_MembersInjector sets it.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static ChannelListManagementViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UpsertChannelListInteractor> upsertChannelListInteractorProvider,
      Provider<DeleteChannelListsInteractor> deleteChannelListsInteractorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ChannelListManagementViewModel_Factory(channelRepositoryProvider, upsertChannelListInteractorProvider, deleteChannelListsInteractorProvider, coroutineDispatcherProvider, combinedIdlingResourcesProvider);
  }

  /**
   * newInstance builds the view model without any providers, but the idling member must then be
   * injected separately.
   */
  public static ChannelListManagementViewModel newInstance(ChannelRepository channelRepository,
      UpsertChannelListInteractor upsertChannelListInteractor,
      DeleteChannelListsInteractor deleteChannelListsInteractor,
      CoroutineDispatcher coroutineDispatcher) {
    return new ChannelListManagementViewModel(channelRepository, upsertChannelListInteractor, deleteChannelListsInteractor, coroutineDispatcher);
  }
}
