/*
 * Gives Dagger a Picasso image loader that ApplicationModule.providePicasso builds from an
 * OkHttpClient.Builder. The builder is taken from its Provider at each get(), so the module
 * receives whatever builder the graph supplies at that moment.
 */
package ch.brironex.tv.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApplicationModule_ProvidePicassoFactory(ApplicationModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Picasso get() {
    // Each call invokes the module again; this factory keeps no Picasso of its own.
    return providePicasso(module, okHttpClientBuilderProvider.get());
  }

  public static ApplicationModule_ProvidePicassoFactory create(ApplicationModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApplicationModule_ProvidePicassoFactory(module, okHttpClientBuilderProvider);
  }

  public static Picasso providePicasso(ApplicationModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(okHttpClientBuilder));
  }
}
