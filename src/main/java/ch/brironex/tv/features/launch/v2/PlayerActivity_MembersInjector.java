/*
 * Injects a PlayerActivity's fields for Dagger. injectMembers first sets the inherited view-model
 * factory through BaseActivity_MembersInjector. It then fills the activity's own time utilities,
 * analytics and connection watchdog fields through the static setters below. The factory and time
 * utilities arrive as DoubleCheck lazies that resolve on first get, while analytics and the
 * watchdog are taken from their providers during injection, so those providers must be usable by
 * then.
 */
package ch.brironex.tv.features.launch.v2;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  /**
   * Stores the four providers without calling any of them.
   */
  public PlayerActivity_MembersInjector(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new PlayerActivity_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // The base activity's setter accepts a PlayerActivity, so the factory field is set through the
    // BaseActivity type.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    injectAnalytics(instance, analyticsProvider.get());
    injectConnectionWatchdog(instance, connectionWatchdogProvider.get());
  }

  /**
   * Each static setter writes one field directly and can be called without an injector instance.
   * Values, including null, are stored unchanged.
   */
  public static void injectTimeUtils(PlayerActivity instance, Lazy<TimeUtils> timeUtils) {
    instance.timeUtils = timeUtils;
  }

  public static void injectAnalytics(PlayerActivity instance, QlAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectConnectionWatchdog(PlayerActivity instance,
      ConnectionWatchdog connectionWatchdog) {
    instance.connectionWatchdog = connectionWatchdog;
  }
}
