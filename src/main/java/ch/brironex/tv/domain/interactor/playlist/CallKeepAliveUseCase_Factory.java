/*
 * Builds CallKeepAliveUseCase instances for Dagger. The media service goes to the constructor, and
 * the resources idler is then set through ResourceIdlingUseCase_MembersInjector. No logger is
 * injected; the ResourceIdlingUseCase injector used here sets only the idler.
 */
package ch.brironex.tv.domain.interactor.playlist;

import ch.brironex.tv.data.media.updated.QlMediaService;
import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallKeepAliveUseCase_Factory implements Factory<CallKeepAliveUseCase> {
  private final Provider<QlMediaService> mediaServiceProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public CallKeepAliveUseCase_Factory(Provider<QlMediaService> mediaServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public CallKeepAliveUseCase get() {
    // The idler is written only after the constructor returns, so it is not yet set while the
    // constructor runs.
    CallKeepAliveUseCase instance = newInstance(mediaServiceProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static CallKeepAliveUseCase_Factory create(Provider<QlMediaService> mediaServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new CallKeepAliveUseCase_Factory(mediaServiceProvider, resourcesIdlerProvider);
  }

  /**
   * Leaves the resources idler unset; a caller using this directly must inject it itself.
   */
  public static CallKeepAliveUseCase newInstance(QlMediaService mediaService) {
    return new CallKeepAliveUseCase(mediaService);
  }
}
