/*
 * Builds XHeadersRepositoryImpl from a PermRepository and a DeviceIDProvider. The factory keeps
 * only the two providers; create() wraps them, and newInstance() builds the repository from
 * resolved objects, which get() supplies.
 */
package ch.brironex.tv.data.interceptor;

import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XHeadersRepositoryImpl_Factory implements Factory<XHeadersRepositoryImpl> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<DeviceIDProvider> deviceIDProviderProvider;

  public XHeadersRepositoryImpl_Factory(Provider<PermRepository> permRepositoryProvider, Provider<DeviceIDProvider> deviceIDProviderProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.deviceIDProviderProvider = deviceIDProviderProvider;
  }

  @Override
  public XHeadersRepositoryImpl get() {
    // Both providers are resolved on every call, left to right in the constructor's order, so each
    // new repository gets whatever instances the providers return at that moment.
    return newInstance(permRepositoryProvider.get(), deviceIDProviderProvider.get());
  }

  public static XHeadersRepositoryImpl_Factory create(Provider<PermRepository> permRepositoryProvider, Provider<DeviceIDProvider> deviceIDProviderProvider) {
    return new XHeadersRepositoryImpl_Factory(permRepositoryProvider, deviceIDProviderProvider);
  }

  public static XHeadersRepositoryImpl newInstance(PermRepository permRepository, DeviceIDProvider deviceIDProvider) {
    return new XHeadersRepositoryImpl(permRepository, deviceIDProvider);
  }
}
