/*
 * Builds QlExoPlayer objects. It resolves an ExoPlayer from its provider and passes it, together
 * with the still unresolved DefaultDataSource.Factory provider, to the QlExoPlayer constructor.
 */
package ch.brironex.tv.player.exoplayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QlExoPlayer_Factory implements Factory<QlExoPlayer> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<DefaultDataSource.Factory> dataSourceFactoryProvider;

  public QlExoPlayer_Factory(Provider<ExoPlayer> exoPlayerProvider,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public QlExoPlayer get() {
    // Each get asks the ExoPlayer provider again, so whether players share one ExoPlayer depends
    // on how that provider is scoped. The data source factory is left for QlExoPlayer to obtain
    // when it needs one.
    return newInstance(exoPlayerProvider.get(), dataSourceFactoryProvider);
  }

  public static QlExoPlayer_Factory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider) {
    return new QlExoPlayer_Factory(exoPlayerProvider, dataSourceFactoryProvider);
  }

  public static QlExoPlayer newInstance(ExoPlayer exoPlayer,
      Provider<DefaultDataSource.Factory> dataSourceFactoryProvider) {
    return new QlExoPlayer(exoPlayer, dataSourceFactoryProvider);
  }
}
