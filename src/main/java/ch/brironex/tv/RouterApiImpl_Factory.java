/*
 * Dagger factory that builds a RouterApiImpl. Each get() resolves the PermRepository from its
 * provider and passes it to the constructor through newInstance.
 */
package ch.brironex.tv;

import ch.brironex.tv.domain.repository.PermRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouterApiImpl_Factory implements Factory<RouterApiImpl> {
  private final Provider<PermRepository> permRepositoryProvider;

  public RouterApiImpl_Factory(Provider<PermRepository> permRepositoryProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
  }

  @Override
  public RouterApiImpl get() {
    return newInstance(permRepositoryProvider.get());
  }

  public static RouterApiImpl_Factory create(Provider<PermRepository> permRepositoryProvider) {
    return new RouterApiImpl_Factory(permRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a PermRepository.
   */
  public static RouterApiImpl newInstance(PermRepository permRepository) {
    return new RouterApiImpl(permRepository);
  }
}
