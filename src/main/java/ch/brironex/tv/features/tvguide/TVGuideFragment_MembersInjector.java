/*
 * Sets the dependencies of an existing TVGuideFragment in one pass. The four members declared on
 * the base fragment go through BaseFragment_MembersInjector, and the two that TVGuideFragment
 * declares itself are written by the static helpers here. Most members arrive as Dagger Lazy
 * wrappers, so their providers are not consulted until the fragment first calls get(). Analytics
 * and the idling resources are fetched at injection time instead.
 */
package ch.brironex.tv.features.tvguide;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TVGuideFragment_MembersInjector implements MembersInjector<TVGuideFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public TVGuideFragment_MembersInjector(Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.picassoProvider = picassoProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<TVGuideFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new TVGuideFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, picassoProvider, combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(TVGuideFragment instance) {
    // DoubleCheck.lazy wraps each provider so that the first get() on the wrapper calls the
    // provider once and later calls return the cached value, even across threads.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is resolved eagerly, so a failure in its provider surfaces here during injection
    // rather than later in the fragment.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectPicasso(instance, DoubleCheck.lazy(picassoProvider));
    injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }

  /**
   * This assigns the field directly, so picasso must stay visible from this package; making it
   * private would break this helper.
   */
  public static void injectPicasso(TVGuideFragment instance, Lazy<Picasso> picasso) {
    instance.picasso = picasso;
  }

  /**
   * This sets TVGuideFragment's own idling-resources field rather than a base-class member, which
   * is why it is not delegated to BaseFragment_MembersInjector.
   */
  public static void injectCombinedIdlingResources(TVGuideFragment instance,
      CombinedIdlingResources combinedIdlingResources) {
    instance.combinedIdlingResources = combinedIdlingResources;
  }
}
