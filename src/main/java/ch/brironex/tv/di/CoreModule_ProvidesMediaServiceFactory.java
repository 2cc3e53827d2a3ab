/*
 * Supplies the QlMediaService binding, which CoreModule builds from QlMediaServiceImpl,
 * QlMediaServiceLegacyImpl and a RemoteConfigController. get resolves all three providers and
 * hands the values to the static providesMediaService, so both implementations are obtained on
 * every call before the module sees them. What the module does with them happens inside
 * CoreModule.providesMediaService, not here, and this factory keeps no result between calls.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.RemoteConfigController;
import ch.brironex.tv.data.media.updated.QlMediaService;
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl;
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesMediaServiceFactory implements Factory<QlMediaService> {
  private final CoreModule module;

  private final Provider<QlMediaServiceImpl> qlMediaServiceProvider;

  private final Provider<QlMediaServiceLegacyImpl> qlMediaLegacyServiceProvider;

  private final Provider<RemoteConfigController> remoteConfigControllerProvider;

  public CoreModule_ProvidesMediaServiceFactory(CoreModule module, Provider<QlMediaServiceImpl> qlMediaServiceProvider, Provider<QlMediaServiceLegacyImpl> qlMediaLegacyServiceProvider, Provider<RemoteConfigController> remoteConfigControllerProvider) {
    this.module = module;
    this.qlMediaServiceProvider = qlMediaServiceProvider;
    this.qlMediaLegacyServiceProvider = qlMediaLegacyServiceProvider;
    this.remoteConfigControllerProvider = remoteConfigControllerProvider;
  }

  @Override
  public QlMediaService get() {
    // The values go in the order of the module method's parameters: the current implementation,
    // then the legacy one, then the config controller.
    return providesMediaService(module, qlMediaServiceProvider.get(), qlMediaLegacyServiceProvider.get(), remoteConfigControllerProvider.get());
  }

  public static CoreModule_ProvidesMediaServiceFactory create(CoreModule module, Provider<QlMediaServiceImpl> qlMediaServiceProvider, Provider<QlMediaServiceLegacyImpl> qlMediaLegacyServiceProvider, Provider<RemoteConfigController> remoteConfigControllerProvider) {
    return new CoreModule_ProvidesMediaServiceFactory(module, qlMediaServiceProvider, qlMediaLegacyServiceProvider, remoteConfigControllerProvider);
  }

  public static QlMediaService providesMediaService(CoreModule instance, QlMediaServiceImpl qlMediaService, QlMediaServiceLegacyImpl qlMediaLegacyService, RemoteConfigController remoteConfigController) {
    // A null from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesMediaService(qlMediaService, qlMediaLegacyService, remoteConfigController));
  }
}
