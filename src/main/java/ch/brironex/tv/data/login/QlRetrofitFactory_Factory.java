/*
 * Builds QlRetrofitFactory, which ApplicationModule uses to create each route-based API through
 * createInstance(routerApi). It takes a provider of OkHttpClient.Builder and a Converter.Factory;
 * create() wraps both providers, and newInstance() takes the converter already resolved.
 */
package ch.brironex.tv.data.login;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QlRetrofitFactory_Factory implements Factory<QlRetrofitFactory> {
  private final Provider<OkHttpClient.Builder> defaultClientBuilderProviderProvider;

  private final Provider<Converter.Factory> convertFactoryProvider;

  public QlRetrofitFactory_Factory(Provider<OkHttpClient.Builder> defaultClientBuilderProviderProvider, Provider<Converter.Factory> convertFactoryProvider) {
    this.defaultClientBuilderProviderProvider = defaultClientBuilderProviderProvider;
    this.convertFactoryProvider = convertFactoryProvider;
  }

  @Override
  public QlRetrofitFactory get() {
    // The builder provider is passed on unresolved, so QlRetrofitFactory can request a builder
    // whenever it creates an API instead of keeping one fixed builder.
    return newInstance(defaultClientBuilderProviderProvider, convertFactoryProvider.get());
  }

  public static QlRetrofitFactory_Factory create(Provider<OkHttpClient.Builder> defaultClientBuilderProviderProvider, Provider<Converter.Factory> convertFactoryProvider) {
    return new QlRetrofitFactory_Factory(defaultClientBuilderProviderProvider, convertFactoryProvider);
  }

  public static QlRetrofitFactory newInstance(Provider<OkHttpClient.Builder> defaultClientBuilderProvider, Converter.Factory convertFactory) {
    return new QlRetrofitFactory(defaultClientBuilderProvider, convertFactory);
  }
}
