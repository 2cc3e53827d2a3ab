/*
 * Supplies a DefaultRenderersFactory by passing the Context from its Provider to
 * ApplicationModule.providesDefaultRenderersFactory on each get(), caching nothing.
 */
package ch.brironex.tv.di;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final ApplicationModule module;

  /**
   * Resolved on every get(), not at construction, so the Context is looked up only when a
   * renderers factory is requested.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesDefaultRenderersFactoryFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    return providesDefaultRenderersFactory(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesDefaultRenderersFactoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesDefaultRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory providesDefaultRenderersFactory(ApplicationModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException here rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultRenderersFactory(context));
  }
}
