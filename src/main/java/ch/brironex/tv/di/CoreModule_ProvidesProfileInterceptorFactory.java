/*
 * Supplies an OptionalInterceptor that CoreModule builds from an XHeadersRepository, the same
 * repository type the header-adjusting factory uses. get fetches the repository on each call and
 * passes it through the static providesProfileInterceptor, which forwards to the module and
 * rejects a null result.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.interceptor.XHeadersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesProfileInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  private final Provider<XHeadersRepository> xHeadersRepositoryProvider;

  public CoreModule_ProvidesProfileInterceptorFactory(CoreModule module, Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    this.module = module;
    this.xHeadersRepositoryProvider = xHeadersRepositoryProvider;
  }

  @Override
  public OptionalInterceptor get() {
    // The repository is resolved here, not when the factory is constructed, so each get may see a
    // fresh one.
    return providesProfileInterceptor(module, xHeadersRepositoryProvider.get());
  }

  public static CoreModule_ProvidesProfileInterceptorFactory create(CoreModule module, Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    return new CoreModule_ProvidesProfileInterceptorFactory(module, xHeadersRepositoryProvider);
  }

  public static OptionalInterceptor providesProfileInterceptor(CoreModule instance, XHeadersRepository xHeadersRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesProfileInterceptor(xHeadersRepository));
  }
}
