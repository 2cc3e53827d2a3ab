/*
 * Sets the eight injectable fields of an existing QlPlayerFactory.Builder. An instance keeps one
 * provider per field, and injectMembers resolves each provider once and assigns its value.
 * QlPlayerFactory_Builder_Factory calls the same static inject methods, so both paths set fields
 * the same way. Each setter assigns straight to a field, which therefore must be visible from this
 * package.
 */
package ch.brironex.tv.player;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.logger.Logger;
import ch.brironex.tv.player.addon.PlayerAddon;
import ch.brironex.tv.player.bridge.PlayerBridge;
import ch.brironex.tv.player.middleware.QlMiddleware;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class QlPlayerFactory_Builder_MembersInjector implements MembersInjector<QlPlayerFactory.Builder> {
  private final Provider<PlayerBridge> playerBridgeProvider;

  private final Provider<Set<QlMiddleware<PlayerState>>> middlewareProvider;

  private final Provider<Set<PlayerAddon>> addonsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PlayerAnalytics> playerAnalyticsProvider;

  private final Provider<TimeProvider> timerProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public QlPlayerFactory_Builder_MembersInjector(Provider<PlayerBridge> playerBridgeProvider,
      Provider<Set<QlMiddleware<PlayerState>>> middlewareProvider,
      Provider<Set<PlayerAddon>> addonsProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Logger> loggerProvider, Provider<PlayerAnalytics> playerAnalyticsProvider,
      Provider<TimeProvider> timerProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.playerBridgeProvider = playerBridgeProvider;
    this.middlewareProvider = middlewareProvider;
    this.addonsProvider = addonsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.loggerProvider = loggerProvider;
    this.playerAnalyticsProvider = playerAnalyticsProvider;
    this.timerProvider = timerProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers; the
   * providers are stored here, not called.
   */
  public static MembersInjector<QlPlayerFactory.Builder> create(
      Provider<PlayerBridge> playerBridgeProvider,
      Provider<Set<QlMiddleware<PlayerState>>> middlewareProvider,
      Provider<Set<PlayerAddon>> addonsProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Logger> loggerProvider,
      Provider<PlayerAnalytics> playerAnalyticsProvider, Provider<TimeProvider> timerProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new QlPlayerFactory_Builder_MembersInjector(playerBridgeProvider, middlewareProvider, addonsProvider, coroutineScopeProvider, loggerProvider, playerAnalyticsProvider, timerProvider, connectionWatchdogProvider);
  }

  @Override
  public void injectMembers(QlPlayerFactory.Builder instance) {
    // Fields are set in a fixed order: bridge, middleware, addons, scope, logger, analytics,
    // timer, watchdog. If a provider throws, the fields before it stay set and the later ones stay
    // unset.
    injectPlayerBridge(instance, playerBridgeProvider.get());
    injectMiddleware(instance, middlewareProvider.get());
    injectAddons(instance, addonsProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectPlayerAnalytics(instance, playerAnalyticsProvider.get());
    injectTimerProvider(instance, timerProvider.get());
    injectConnectionWatchdog(instance, connectionWatchdogProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectPlayerBridge(QlPlayerFactory.Builder instance,
      PlayerBridge playerBridge) {
    instance.playerBridge = playerBridge;
  }

  public static void injectMiddleware(QlPlayerFactory.Builder instance,
      Set<QlMiddleware<PlayerState>> middleware) {
    // The set reference is stored as given, so any later change to a mutable set by its owner
    // shows through the Builder.
    instance.middleware = middleware;
  }

  public static void injectAddons(QlPlayerFactory.Builder instance, Set<PlayerAddon> addons) {
    instance.addons = addons;
  }

  public static void injectCoroutineScope(QlPlayerFactory.Builder instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectLogger(QlPlayerFactory.Builder instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPlayerAnalytics(QlPlayerFactory.Builder instance,
      PlayerAnalytics playerAnalytics) {
    instance.playerAnalytics = playerAnalytics;
  }

  /**
   * The parameter and the field are named timerProvider but hold a TimeProvider value, not a
   * javax.inject.Provider.
   */
  public static void injectTimerProvider(QlPlayerFactory.Builder instance, TimeProvider timerProvider) {
    instance.timerProvider = timerProvider;
  }

  public static void injectConnectionWatchdog(QlPlayerFactory.Builder instance,
      ConnectionWatchdog connectionWatchdog) {
    instance.connectionWatchdog = connectionWatchdog;
  }
}
