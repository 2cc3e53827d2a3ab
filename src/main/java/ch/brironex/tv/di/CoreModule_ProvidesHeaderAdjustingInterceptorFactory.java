/*
 * Supplies an OptionalInterceptor that CoreModule builds from a FeatureController and an
 * XHeadersRepository. get pulls both from their providers at call time and passes them to the
 * static providesHeaderAdjustingInterceptor, which forwards to the module and rejects null. The
 * profile interceptor factory takes an XHeadersRepository as well, so both interceptors draw on
 * the same kind of source.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.interceptor.XHeadersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesHeaderAdjustingInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<XHeadersRepository> xHeadersRepositoryProvider;

  public CoreModule_ProvidesHeaderAdjustingInterceptorFactory(CoreModule module, Provider<FeatureController> featureControllerProvider, Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    this.module = module;
    this.featureControllerProvider = featureControllerProvider;
    this.xHeadersRepositoryProvider = xHeadersRepositoryProvider;
  }

  @Override
  public OptionalInterceptor get() {
    // Providers are read in argument order, feature controller before repository, on each call;
    // nothing is kept between calls.
    return providesHeaderAdjustingInterceptor(module, featureControllerProvider.get(), xHeadersRepositoryProvider.get());
  }

  public static CoreModule_ProvidesHeaderAdjustingInterceptorFactory create(CoreModule module, Provider<FeatureController> featureControllerProvider, Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    return new CoreModule_ProvidesHeaderAdjustingInterceptorFactory(module, featureControllerProvider, xHeadersRepositoryProvider);
  }

  public static OptionalInterceptor providesHeaderAdjustingInterceptor(CoreModule instance, FeatureController featureController, XHeadersRepository xHeadersRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesHeaderAdjustingInterceptor(featureController, xHeadersRepository));
  }
}
