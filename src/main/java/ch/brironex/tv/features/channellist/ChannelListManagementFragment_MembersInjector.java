/*
 * Fills the injectable fields of an already created ChannelListManagementFragment: four members
 * inherited from the base fragment are set through BaseFragment_MembersInjector, and its own
 * picasso field is set directly. Every dependency except analytics is wrapped with
 * DoubleCheck.lazy. The fragment therefore receives a Lazy that builds the object on its first
 * get() and returns that same object afterwards. Analytics is fetched from its provider
 * immediately, during injection.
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

public final class ChannelListManagementFragment_MembersInjector implements MembersInjector<ChannelListManagementFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<Picasso> picassoProvider;

  public ChannelListManagementFragment_MembersInjector(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ChannelListManagementFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider, Provider<Picasso> picassoProvider) {
    return new ChannelListManagementFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ChannelListManagementFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is resolved eagerly, unlike the other members, so a failure in its provider shows
    // up during injection rather than on first use.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectPicasso(instance, DoubleCheck.lazy(picassoProvider));
  }

  /**
   * This method is public and static so it can be called without an injector instance. It stores
   * the Lazy exactly as given, with no null check.
   */
  public static void injectPicasso(ChannelListManagementFragment instance, Lazy<Picasso> picasso) {
    instance.picasso = picasso;
  }
}
