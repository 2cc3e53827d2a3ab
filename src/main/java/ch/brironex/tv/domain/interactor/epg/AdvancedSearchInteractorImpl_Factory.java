/*
 * Builds AdvancedSearchInteractorImpl objects. get() pulls the search service, the EPG service, a
 * Moshi instance, the channel repository and a coroutine dispatcher from their providers, hands
 * them to the constructor through newInstance, then sets the resources idler and the logger
 * through BaseInteractor_MembersInjector. Each get() produces a fresh interactor and asks every
 * provider again. The seven providers are fixed at construction and never replaced.
 */
package ch.brironex.tv.domain.interactor.epg;

import ch.brironex.tv.data.epg.EpgService;
import ch.brironex.tv.data.epg.SearchService;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdvancedSearchInteractorImpl_Factory implements Factory<AdvancedSearchInteractorImpl> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<EpgService> epgServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * The dispatcher is a constructor argument, like the services, and not an injected field.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * This provider and the logger provider are used only after construction, for field injection.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public AdvancedSearchInteractorImpl_Factory(Provider<SearchService> searchServiceProvider,
      Provider<EpgService> epgServiceProvider, Provider<Moshi> moshiProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.epgServiceProvider = epgServiceProvider;
    this.moshiProvider = moshiProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AdvancedSearchInteractorImpl get() {
    // Java evaluates these arguments left to right, so the search service is resolved first and
    // the dispatcher last. If any provider throws, no interactor is returned and nothing is
    // injected. The argument order must stay aligned with newInstance's parameter list.
    AdvancedSearchInteractorImpl instance = newInstance(searchServiceProvider.get(), epgServiceProvider.get(), moshiProvider.get(), channelRepositoryProvider.get(), coroutineDispatcherProvider.get());
    // The idler is set before the logger, on the object built just above.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the seven providers in the same order.
   */
  public static AdvancedSearchInteractorImpl_Factory create(
      Provider<SearchService> searchServiceProvider, Provider<EpgService> epgServiceProvider,
      Provider<Moshi> moshiProvider, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new AdvancedSearchInteractorImpl_Factory(searchServiceProvider, epgServiceProvider, moshiProvider, channelRepositoryProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * This is the bare constructor call; the idler and the logger are left for get() or a members
   * injector to set.
   */
  public static AdvancedSearchInteractorImpl newInstance(SearchService searchService,
      EpgService epgService, Moshi moshi, ChannelRepository channelRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new AdvancedSearchInteractorImpl(searchService, epgService, moshi, channelRepository, coroutineDispatcher);
  }
}
