/*
 * Builds ExoPlayerBridge objects from a Context, a data source factory, a RenderersFactory and a
 * LanguageFactory. Three of these are resolved when get runs. The data source factory is passed on
 * as its Provider, so the bridge decides when, and how often, to obtain a
 * DefaultDataSource.Factory. create wraps four providers in a new factory, and newInstance is the
 * direct constructor path.
 */
package ch.brironex.tv.player.exoplayer;

import android.content.Context;

import ch.brironex.tv.player.LanguageFactory;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerBridge_Factory implements Factory<ExoPlayerBridge> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is handed to the bridge unresolved, so this factory never calls get on it.
   */
  private final Provider<DefaultDataSource.Factory> dataSourceFactoryProvider;

  private final Provider<RenderersFactory> renderersFactoryProvider;

  private final Provider<LanguageFactory> languageFactoryProvider;

  public ExoPlayerBridge_Factory(Provider<Context> contextProvider,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider,
      Provider<RenderersFactory> renderersFactoryProvider,
      Provider<LanguageFactory> languageFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.languageFactoryProvider = languageFactoryProvider;
  }

  @Override
  public ExoPlayerBridge get() {
    // The argument order must match the bridge constructor: context, data source provider,
    // renderers factory, language factory.
    return newInstance(contextProvider.get(), dataSourceFactoryProvider, renderersFactoryProvider.get(), languageFactoryProvider.get());
  }

  public static ExoPlayerBridge_Factory create(Provider<Context> contextProvider,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider,
      Provider<RenderersFactory> renderersFactoryProvider,
      Provider<LanguageFactory> languageFactoryProvider) {
    return new ExoPlayerBridge_Factory(contextProvider, dataSourceFactoryProvider, renderersFactoryProvider, languageFactoryProvider);
  }

  public static ExoPlayerBridge newInstance(Context context,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider,
      RenderersFactory renderersFactory, LanguageFactory languageFactory) {
    return new ExoPlayerBridge(context, dataSourceFactoryProvider, renderersFactory, languageFactory);
  }
}
