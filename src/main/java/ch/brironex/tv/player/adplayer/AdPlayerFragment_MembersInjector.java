/*
 * Fills the injectable fields of an AdPlayerFragment that already exists. Five providers are
 * stored. injectMembers first sets the four members declared by the base fragment through
 * BaseFragment_MembersInjector, then sets the fragment's own player field. Three base members
 * receive lazy wrappers, while analytics and the player are resolved immediately.
 */
package ch.brironex.tv.player.adplayer;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.player.exoplayer.QlExoPlayer;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdPlayerFragment_MembersInjector implements MembersInjector<AdPlayerFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<QlExoPlayer> playerProvider;

  public AdPlayerFragment_MembersInjector(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<QlExoPlayer> playerProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.playerProvider = playerProvider;
  }

  public static MembersInjector<AdPlayerFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<QlExoPlayer> playerProvider) {
    return new AdPlayerFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, playerProvider);
  }

  @Override
  public void injectMembers(AdPlayerFragment instance) {
    // DoubleCheck.lazy wraps the provider so the view model factory is fetched only on first use
    // and then reused by this fragment; timeUtils and the connection watchdog are wrapped the same
    // way below.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is resolved eagerly, so a failure while providing it surfaces during injection
    // rather than on first use.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    // The player is set last, after all base-class members are in place.
    injectPlayer(instance, playerProvider.get());
  }

  /**
   * This writes straight to the player field, so that field must stay non-private and visible
   * within this package.
   */
  public static void injectPlayer(AdPlayerFragment instance, QlExoPlayer player) {
    instance.player = player;
  }
}
