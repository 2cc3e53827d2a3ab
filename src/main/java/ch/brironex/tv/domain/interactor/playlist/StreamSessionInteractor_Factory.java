/*
 * Builds StreamSessionInteractor instances for Dagger from a media service, an ads service, a
 * channel repository and a coroutine dispatcher. It then sets the resources idler and logger
 * through BaseInteractor_MembersInjector. The ads service is not resolved in get() but handed over
 * as a dagger.Lazy wrapping its provider, so it is obtained only when the interactor first asks
 * for it. The other three constructor arguments are resolved eagerly on every get() call.
 */
package ch.brironex.tv.domain.interactor.playlist;

import ch.brironex.tv.data.ads.AdsService;
import ch.brironex.tv.data.media.updated.QlMediaService;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreamSessionInteractor_Factory implements Factory<StreamSessionInteractor> {
  private final Provider<QlMediaService> mediaServiceProvider;

  /**
   * Kept as a Provider so that get() can wrap it in a Lazy instead of resolving it straight away.
   */
  private final Provider<AdsService> adsServiceProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public StreamSessionInteractor_Factory(Provider<QlMediaService> mediaServiceProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StreamSessionInteractor get() {
    // DoubleCheck.lazy returns a Lazy that calls adsServiceProvider.get() at most once, on its
    // first get(), and hands back that cached value afterwards, with the first call guarded by
    // double-checked locking.
    StreamSessionInteractor instance = newInstance(mediaServiceProvider.get(), DoubleCheck.lazy(adsServiceProvider), channelRepositoryProvider.get(), coroutineDispatcherProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static StreamSessionInteractor_Factory create(
      Provider<QlMediaService> mediaServiceProvider, Provider<AdsService> adsServiceProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new StreamSessionInteractor_Factory(mediaServiceProvider, adsServiceProvider, channelRepositoryProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Takes the ads service as a Lazy, so a caller must supply a wrapper rather than a resolved
   * service; the idler and logger stay unset.
   */
  public static StreamSessionInteractor newInstance(QlMediaService mediaService,
      Lazy<AdsService> adsServiceProvider, ChannelRepository channelRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new StreamSessionInteractor(mediaService, adsServiceProvider, channelRepository, coroutineDispatcher);
  }
}
