/*
 * Sets the four injected fields of a BaseFragment from Dagger providers when injectMembers runs.
 * The view model factory, time utils and connection watchdog are wrapped in DoubleCheck.lazy, so
 * each is obtained only on its first get() and then cached for that fragment. Analytics is instead
 * fetched at once with get(). Each static inject method assigns one field directly and can be
 * called on its own, for example by injectors of subclasses.
 */
package ch.brironex.tv.presentation.platform;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new BaseFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Unlike the other three, analytics is resolved at injection time, so any failure in its
    // provider surfaces here rather than on first use.
    injectAnalytics(instance, analyticsProvider.get());
    injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
  }

  public static void injectDefaultViewModelFactory(BaseFragment instance,
      Lazy<ViewModelFactory> defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }

  public static void injectTimeUtils(BaseFragment instance, Lazy<TimeUtils> timeUtils) {
    instance.timeUtils = timeUtils;
  }

  public static void injectAnalytics(BaseFragment instance, QlAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The field holds a Lazy despite its Provider-style name, and callers call get() on it to obtain
   * the watchdog.
   */
  public static void injectConnectionWatchdogProvider(BaseFragment instance,
      Lazy<ConnectionWatchdog> connectionWatchdogProvider) {
    instance.connectionWatchdogProvider = connectionWatchdogProvider;
  }
}
