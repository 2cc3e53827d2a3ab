/*
 * Builds AuthenticateApiRetrofitFactory from an OkHttpClient.Builder and a Retrofit
 * Converter.Factory. ApplicationModule's providesAuthenticateApi then calls build() on it with the
 * authenticate URL and creates AuthenticateApi from the result.
 */
package ch.brironex.tv.data.login;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthenticateApiRetrofitFactory_Factory implements Factory<AuthenticateApiRetrofitFactory> {
  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<Converter.Factory> convertFactoryProvider;

  public AuthenticateApiRetrofitFactory_Factory(Provider<OkHttpClient.Builder> clientProvider, Provider<Converter.Factory> convertFactoryProvider) {
    this.clientProvider = clientProvider;
    this.convertFactoryProvider = convertFactoryProvider;
  }

  @Override
  public AuthenticateApiRetrofitFactory get() {
    // Both values are resolved here, so this object holds one builder instance, whereas
    // QlRetrofitFactory receives a provider of builders.
    return newInstance(clientProvider.get(), convertFactoryProvider.get());
  }

  public static AuthenticateApiRetrofitFactory_Factory create(Provider<OkHttpClient.Builder> clientProvider, Provider<Converter.Factory> convertFactoryProvider) {
    return new AuthenticateApiRetrofitFactory_Factory(clientProvider, convertFactoryProvider);
  }

  public static AuthenticateApiRetrofitFactory newInstance(OkHttpClient.Builder client, Converter.Factory convertFactory) {
    return new AuthenticateApiRetrofitFactory(client, convertFactory);
  }
}
