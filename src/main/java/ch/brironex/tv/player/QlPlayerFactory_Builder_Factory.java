/*
 * Produces QlPlayerFactory.Builder objects by setting fields rather than passing constructor
 * arguments. get() first builds an empty Builder through newInstance. It then reads each of the
 * eight providers once and writes each value into the matching Builder field through the static
 * setters of QlPlayerFactory_Builder_MembersInjector, and only after that returns the Builder.
 * Because create() only stores providers, no dependency is resolved until get() runs.
 */
package ch.brironex.tv.player;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.logger.Logger;
import ch.brironex.tv.player.addon.PlayerAddon;
import ch.brironex.tv.player.bridge.PlayerBridge;
import ch.brironex.tv.player.middleware.QlMiddleware;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class QlPlayerFactory_Builder_Factory implements Factory<QlPlayerFactory.Builder> {
  private final Provider<PlayerBridge> playerBridgeProvider;

  /**
   * Holds the provider of the whole middleware set for PlayerState; the Builder receives the set
   * as one object, exactly as the provider returns it, and the same holds for the addons set
   * below.
   */
  private final Provider<Set<QlMiddleware<PlayerState>>> middlewareProvider;

  private final Provider<Set<PlayerAddon>> addonsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PlayerAnalytics> playerAnalyticsProvider;

  private final Provider<TimeProvider> timerProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public QlPlayerFactory_Builder_Factory(Provider<PlayerBridge> playerBridgeProvider,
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

  @Override
  public QlPlayerFactory.Builder get() {
    // The Builder comes from the no-argument constructor, so its fields stay unset until the
    // injector calls below run; returning earlier would hand out a Builder without bridge,
    // middleware or scope.
    QlPlayerFactory.Builder instance = newInstance();
    // Each provider is called exactly once per get(), in field order; a provider that throws
    // aborts the build, and no Builder is returned.
    QlPlayerFactory_Builder_MembersInjector.injectPlayerBridge(instance, playerBridgeProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectMiddleware(instance, middlewareProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectAddons(instance, addonsProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectLogger(instance, loggerProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectPlayerAnalytics(instance, playerAnalyticsProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectTimerProvider(instance, timerProvider.get());
    QlPlayerFactory_Builder_MembersInjector.injectConnectionWatchdog(instance, connectionWatchdogProvider.get());
    return instance;
  }

  public static QlPlayerFactory_Builder_Factory create(
      Provider<PlayerBridge> playerBridgeProvider,
      Provider<Set<QlMiddleware<PlayerState>>> middlewareProvider,
      Provider<Set<PlayerAddon>> addonsProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Logger> loggerProvider,
      Provider<PlayerAnalytics> playerAnalyticsProvider, Provider<TimeProvider> timerProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new QlPlayerFactory_Builder_Factory(playerBridgeProvider, middlewareProvider, addonsProvider, coroutineScopeProvider, loggerProvider, playerAnalyticsProvider, timerProvider, connectionWatchdogProvider);
  }

  /**
   * Returns a bare Builder with no fields set, so callers that use it directly must set the fields
   * themselves, for example with QlPlayerFactory_Builder_MembersInjector.
   */
  public static QlPlayerFactory.Builder newInstance() {
    return new QlPlayerFactory.Builder();
  }
}
