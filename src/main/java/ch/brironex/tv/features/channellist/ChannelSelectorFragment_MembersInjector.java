/*
 * Fills the injectable fields of a ChannelSelectorFragment after it has been constructed. The
 * default view model factory, time utilities, analytics and connection watchdog are set through
 * BaseFragment_MembersInjector, and then its own picasso field is set through injectPicasso. Every
 * provider except analytics is wrapped in DoubleCheck.lazy, so those objects are built only when
 * the fragment first calls get() on the Lazy, and later calls return the cached object. The
 * providers and their order match ChannelListManagementFragment_MembersInjector.
 */
package ch.brironex.tv.features.channellist;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ChannelSelectorFragment_MembersInjector implements MembersInjector<ChannelSelectorFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<Picasso> picassoProvider;

  public ChannelSelectorFragment_MembersInjector(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ChannelSelectorFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider) {
    return new ChannelSelectorFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ChannelSelectorFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is the only member fetched eagerly: its provider runs now, during injection, while
    // the other providers run on the first Lazy.get().
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectPicasso(instance, DoubleCheck.lazy(picassoProvider));
  }

  /**
   * This assigns the picasso field directly, so the fragment must expose a field typed
   * Lazy<Picasso> that this package can reach.
   */
  public static void injectPicasso(ChannelSelectorFragment instance, Lazy<Picasso> picasso) {
    instance.picasso = picasso;
  }
}
