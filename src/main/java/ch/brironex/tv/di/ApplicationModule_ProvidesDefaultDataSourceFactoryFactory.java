/*
 * Supplies a DefaultDataSource.Factory to Dagger by calling the ApplicationModule method that
 * builds it from an OkHttpClient.Builder, the Application, a UserAgentUtil and an
 * XHeadersRepository. get() pulls all four dependencies from their Providers at that moment and
 * passes them to the static providesDefaultDataSourceFactory, which forwards to the module and
 * rejects a null result. The factory caches nothing, so every get() runs the module method again.
 */
package ch.brironex.tv.di;

import android.app.Application;

import ch.brironex.tv.data.interceptor.XHeadersRepository;
import ch.brironex.tv.data.utils.UserAgentUtil;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidesDefaultDataSourceFactoryFactory implements Factory<DefaultDataSource.Factory> {
  /**
   * Module instance whose providesDefaultDataSourceFactory builds the value; it is kept for the
   * factory's whole lifetime.
   */
  private final ApplicationModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Application> contextProvider;

  private final Provider<UserAgentUtil> userAgentUtilProvider;

  private final Provider<XHeadersRepository> xHeadersRepositoryProvider;

  public ApplicationModule_ProvidesDefaultDataSourceFactoryFactory(ApplicationModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Application> contextProvider, Provider<UserAgentUtil> userAgentUtilProvider,
      Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.contextProvider = contextProvider;
    this.userAgentUtilProvider = userAgentUtilProvider;
    this.xHeadersRepositoryProvider = xHeadersRepositoryProvider;
  }

  @Override
  public DefaultDataSource.Factory get() {
    // Java evaluates arguments left to right, so the builder is resolved first and the headers
    // repository last; a Provider that throws stops the call before the module runs.
    return providesDefaultDataSourceFactory(module, okHttpClientBuilderProvider.get(), contextProvider.get(), userAgentUtilProvider.get(), xHeadersRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidesDefaultDataSourceFactoryFactory create(
      ApplicationModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Application> contextProvider, Provider<UserAgentUtil> userAgentUtilProvider,
      Provider<XHeadersRepository> xHeadersRepositoryProvider) {
    return new ApplicationModule_ProvidesDefaultDataSourceFactoryFactory(module, okHttpClientBuilderProvider, contextProvider, userAgentUtilProvider, xHeadersRepositoryProvider);
  }

  public static DefaultDataSource.Factory providesDefaultDataSourceFactory(ApplicationModule instance,
      OkHttpClient.Builder okHttpClientBuilder, Application context,
      UserAgentUtil userAgentUtil, XHeadersRepository xHeadersRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDataSourceFactory(okHttpClientBuilder, context, userAgentUtil, xHeadersRepository));
  }
}
