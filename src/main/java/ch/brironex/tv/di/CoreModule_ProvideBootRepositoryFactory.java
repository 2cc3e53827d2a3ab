/*
 * Builds a BootRepository by passing a BootRepository.Network source, taken from its provider, to
 * the module's provideBootRepository. The network source is resolved on every get() rather than
 * once at construction, so the repository gets whatever the provider yields at that moment.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.repository.BootRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideBootRepositoryFactory implements Factory<BootRepository> {
  private final CoreModule module;

  private final Provider<BootRepository.Network> dataSourceProvider;

  public CoreModule_ProvideBootRepositoryFactory(CoreModule module,
      Provider<BootRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BootRepository get() {
    return provideBootRepository(module, dataSourceProvider.get());
  }

  public static CoreModule_ProvideBootRepositoryFactory create(CoreModule module,
      Provider<BootRepository.Network> dataSourceProvider) {
    return new CoreModule_ProvideBootRepositoryFactory(module, dataSourceProvider);
  }

  public static BootRepository provideBootRepository(CoreModule instance,
      BootRepository.Network dataSource) {
    // Rejects a null repository from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBootRepository(dataSource));
  }
}
