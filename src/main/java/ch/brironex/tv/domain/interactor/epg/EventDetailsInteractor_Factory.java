/*
 * Builds EventDetailsInteractor objects from seven constructor dependencies: the EPG and search
 * services, the events and channel repositories, a TimeProvider, Moshi and a coroutine dispatcher.
 * After construction it sets the resources idler and the logger through
 * BaseInteractor_MembersInjector. All nine providers are stored once and queried anew on every
 * get(), which always creates a new interactor.
 */
package ch.brironex.tv.domain.interactor.epg;

import ch.brironex.tv.data.epg.EpgService;
import ch.brironex.tv.data.epg.SearchService;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.data.utils.TimeProvider;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.EventsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EventDetailsInteractor_Factory implements Factory<EventDetailsInteractor> {
  private final Provider<EpgService> epgServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Unlike the other fields, this one lacks a Provider suffix in its name, but it is still a
   * Provider and yields a TimeProvider on each get().
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * This provider and the logger provider are not passed to the constructor; they are used only
   * for field injection after the object exists.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public EventDetailsInteractor_Factory(Provider<EpgService> epgServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<Moshi> moshiProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.epgServiceProvider = epgServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.timeProvider = timeProvider;
    this.moshiProvider = moshiProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EventDetailsInteractor get() {
    // The seven providers are resolved left to right in the constructor's parameter order, from
    // epgService to coroutineDispatcher. A provider that throws aborts get() before any field is
    // injected. Reordering these arguments would need the same change in newInstance and in the
    // constructor.
    EventDetailsInteractor instance = newInstance(epgServiceProvider.get(), searchServiceProvider.get(), eventsRepositoryProvider.get(), channelRepositoryProvider.get(), timeProvider.get(), moshiProvider.get(), coroutineDispatcherProvider.get());
    // Injection starts only once construction has succeeded. The idler goes first, then the
    // logger, both onto this same instance.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, with all nine providers in the constructor's order.
   */
  public static EventDetailsInteractor_Factory create(Provider<EpgService> epgServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<Moshi> moshiProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new EventDetailsInteractor_Factory(epgServiceProvider, searchServiceProvider, eventsRepositoryProvider, channelRepositoryProvider, timeProvider, moshiProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * This is the plain constructor call, so an object created here has no idler or logger set by
   * this class; a members injector must run on it for those.
   */
  public static EventDetailsInteractor newInstance(EpgService epgService,
      SearchService searchService, EventsRepository eventsRepository,
      ChannelRepository channelRepository, TimeProvider timeProvider, Moshi moshi,
      CoroutineDispatcher coroutineDispatcher) {
    return new EventDetailsInteractor(epgService, searchService, eventsRepository, channelRepository, timeProvider, moshi, coroutineDispatcher);
  }
}
