/*
 * Fills the fields of an AndroidApplication instance for Dagger. Eight providers are captured
 * once, through the constructor or create, and injectMembers pulls from them into the instance.
 * Four dependencies are resolved immediately: the Android injector, TimeUtils,
 * CombinedIdlingResources and QlAnalytics. The DRM strategy and the three feature controllers are
 * handed over as Lazy wrappers, so their providers run only when the application first asks for
 * them. Each field write goes through a public static method, so code that already holds a value
 * rather than a provider can reuse the same assignment.
 */
package ch.brironex.tv;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.controller.CoreModuleFeatureController;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.features.controller.AppModuleFeatureController;
import ch.brironex.tv.features.player.drm.DrmStrategy;
import ch.brironex.tv.player.PlayerModuleFeatureController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AndroidApplication_MembersInjector implements MembersInjector<AndroidApplication> {
  /**
   * Providers are held rather than values, so nothing is built until injectMembers runs. Whether
   * each get() returns a fresh or a shared object depends on the provider.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  /**
   * This provider and the three controller providers are never called directly here; injectMembers
   * wraps them in DoubleCheck.lazy instead.
   */
  private final Provider<DrmStrategy> drmStrategyProvider;

  private final Provider<QlAnalytics> qlAnalyticsProvider;

  private final Provider<CoreModuleFeatureController> coreModuleFeatureControllerProvider;

  private final Provider<AppModuleFeatureController> appModuleFeatureControllerProvider;

  private final Provider<PlayerModuleFeatureController> playerModuleFeatureControllerProvider;

  public AndroidApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<DrmStrategy> drmStrategyProvider,
      Provider<QlAnalytics> qlAnalyticsProvider,
      Provider<CoreModuleFeatureController> coreModuleFeatureControllerProvider,
      Provider<AppModuleFeatureController> appModuleFeatureControllerProvider,
      Provider<PlayerModuleFeatureController> playerModuleFeatureControllerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
    this.drmStrategyProvider = drmStrategyProvider;
    this.qlAnalyticsProvider = qlAnalyticsProvider;
    this.coreModuleFeatureControllerProvider = coreModuleFeatureControllerProvider;
    this.appModuleFeatureControllerProvider = appModuleFeatureControllerProvider;
    this.playerModuleFeatureControllerProvider = playerModuleFeatureControllerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Every slot has a distinct provider type, so
   * a wrong argument order fails to compile.
   */
  public static MembersInjector<AndroidApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<DrmStrategy> drmStrategyProvider,
      Provider<QlAnalytics> qlAnalyticsProvider,
      Provider<CoreModuleFeatureController> coreModuleFeatureControllerProvider,
      Provider<AppModuleFeatureController> appModuleFeatureControllerProvider,
      Provider<PlayerModuleFeatureController> playerModuleFeatureControllerProvider) {
    return new AndroidApplication_MembersInjector(dispatchingAndroidInjectorProvider, timeUtilsProvider, combinedIdlingResourcesProvider, drmStrategyProvider, qlAnalyticsProvider, coreModuleFeatureControllerProvider, appModuleFeatureControllerProvider, playerModuleFeatureControllerProvider);
  }

  @Override
  public void injectMembers(AndroidApplication instance) {
    // Eager dependencies are fetched in declaration order, one provider call each, so a provider
    // that throws leaves the later fields unset on the instance.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectTimeUtils(instance, timeUtilsProvider.get());
    injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get() and then caches that
    // result, so repeated gets return the same DrmStrategy. A new Lazy is built on every
    // injectMembers call.
    injectDrmStrategy(instance, DoubleCheck.lazy(drmStrategyProvider));
    injectQlAnalytics(instance, qlAnalyticsProvider.get());
    injectCoreModuleFeatureController(instance, DoubleCheck.lazy(coreModuleFeatureControllerProvider));
    injectAppModuleFeatureController(instance, DoubleCheck.lazy(appModuleFeatureControllerProvider));
    injectPlayerModuleFeatureController(instance, DoubleCheck.lazy(playerModuleFeatureControllerProvider));
  }

  /**
   * Each static setter does a plain field assignment with no null check, so a null value is stored
   * as is.
   */
  public static void injectDispatchingAndroidInjector(AndroidApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectTimeUtils(AndroidApplication instance, TimeUtils timeUtils) {
    instance.timeUtils = timeUtils;
  }

  public static void injectCombinedIdlingResources(AndroidApplication instance,
      CombinedIdlingResources combinedIdlingResources) {
    instance.combinedIdlingResources = combinedIdlingResources;
  }

  /**
   * Receives the Lazy wrapper itself, not a DrmStrategy, so the application decides when
   * resolution happens.
   */
  public static void injectDrmStrategy(AndroidApplication instance, Lazy<DrmStrategy> drmStrategy) {
    instance.drmStrategy = drmStrategy;
  }

  public static void injectQlAnalytics(AndroidApplication instance, QlAnalytics qlAnalytics) {
    instance.qlAnalytics = qlAnalytics;
  }

  public static void injectCoreModuleFeatureController(AndroidApplication instance,
      Lazy<CoreModuleFeatureController> coreModuleFeatureController) {
    instance.coreModuleFeatureController = coreModuleFeatureController;
  }

  public static void injectAppModuleFeatureController(AndroidApplication instance,
      Lazy<AppModuleFeatureController> appModuleFeatureController) {
    instance.appModuleFeatureController = appModuleFeatureController;
  }

  public static void injectPlayerModuleFeatureController(AndroidApplication instance,
      Lazy<PlayerModuleFeatureController> playerModuleFeatureController) {
    instance.playerModuleFeatureController = playerModuleFeatureController;
  }
}
