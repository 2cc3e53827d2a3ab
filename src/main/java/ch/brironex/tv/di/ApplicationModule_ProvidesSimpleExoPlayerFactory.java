/*
 * Produces an ExoPlayer from a DefaultRenderersFactory and an Android Context by delegating to the
 * module's providesSimpleExoPlayer. Each get() pulls both dependencies and calls the module method
 * again. This class keeps no player, so whether callers share one instance depends on how the
 * factory is wrapped where it is used.
 */
package ch.brironex.tv.di;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSimpleExoPlayerFactory implements Factory<ExoPlayer> {
  private final ApplicationModule module;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSimpleExoPlayerFactory(ApplicationModule module,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    // The renderers factory is fetched before the context, following the module method's parameter
    // order.
    return providesSimpleExoPlayer(module, renderersFactoryProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesSimpleExoPlayerFactory create(ApplicationModule module,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSimpleExoPlayerFactory(module, renderersFactoryProvider, contextProvider);
  }

  public static ExoPlayer providesSimpleExoPlayer(ApplicationModule instance,
      DefaultRenderersFactory renderersFactory, Context context) {
    // Throws a NullPointerException if the module yields no player.
    return Preconditions.checkNotNullFromProvides(instance.providesSimpleExoPlayer(renderersFactory, context));
  }
}
