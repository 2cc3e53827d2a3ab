/*
 * Builds the AuthenticateApi for Dagger from an AuthenticateApiRetrofitFactory, which
 * ApplicationModule.providesAuthenticateApi receives as its only argument. The ChannelsApi and
 * AdsServiceApi factories in this package take QlRetrofitFactory, but this one uses its own
 * Retrofit factory type.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.login.AuthenticateApi;
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAuthenticateApiFactory implements Factory<AuthenticateApi> {
  private final ApplicationModule module;

  private final Provider<AuthenticateApiRetrofitFactory> authenticateApiRetrofitFactoryProvider;

  public ApplicationModule_ProvidesAuthenticateApiFactory(ApplicationModule module,
      Provider<AuthenticateApiRetrofitFactory> authenticateApiRetrofitFactoryProvider) {
    this.module = module;
    this.authenticateApiRetrofitFactoryProvider = authenticateApiRetrofitFactoryProvider;
  }

  @Override
  public AuthenticateApi get() {
    // The Retrofit factory provider is resolved on every call, just before the module call.
    return providesAuthenticateApi(module, authenticateApiRetrofitFactoryProvider.get());
  }

  public static ApplicationModule_ProvidesAuthenticateApiFactory create(ApplicationModule module,
      Provider<AuthenticateApiRetrofitFactory> authenticateApiRetrofitFactoryProvider) {
    return new ApplicationModule_ProvidesAuthenticateApiFactory(module, authenticateApiRetrofitFactoryProvider);
  }

  public static AuthenticateApi providesAuthenticateApi(ApplicationModule instance,
      AuthenticateApiRetrofitFactory authenticateApiRetrofitFactory) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticateApi(authenticateApiRetrofitFactory));
  }
}
