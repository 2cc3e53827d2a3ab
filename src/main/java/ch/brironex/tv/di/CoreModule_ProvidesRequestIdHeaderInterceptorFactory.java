/*
 * Supplies an OptionalInterceptor that CoreModule builds from a PermRepository. get fetches the
 * repository from its provider on each call and hands it to the static
 * providesRequestIdHeaderInterceptor, which calls the module and throws if it returns null.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesRequestIdHeaderInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  private final Provider<PermRepository> permRepositoryProvider;

  public CoreModule_ProvidesRequestIdHeaderInterceptorFactory(CoreModule module, Provider<PermRepository> permRepositoryProvider) {
    this.module = module;
    // Only the provider is stored, so constructing the factory does not create a PermRepository.
    this.permRepositoryProvider = permRepositoryProvider;
  }

  @Override
  public OptionalInterceptor get() {
    return providesRequestIdHeaderInterceptor(module, permRepositoryProvider.get());
  }

  public static CoreModule_ProvidesRequestIdHeaderInterceptorFactory create(CoreModule module, Provider<PermRepository> permRepositoryProvider) {
    return new CoreModule_ProvidesRequestIdHeaderInterceptorFactory(module, permRepositoryProvider);
  }

  public static OptionalInterceptor providesRequestIdHeaderInterceptor(CoreModule instance, PermRepository permRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesRequestIdHeaderInterceptor(permRepository));
  }
}
