/*
 * Fills the dependencies of an already-created QlPlayerFragment. injectMembers sets four members
 * inherited from the base fragment through BaseFragment_MembersInjector, then assigns the
 * fragment's own qlFactoryBuilder and picasso fields. Some providers are wrapped in Dagger Lazy
 * objects, so their values are created only when the fragment first asks for them. The others are
 * resolved during injection.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.features.player.PlayerQualityControl;
import ch.brironex.tv.player.QlPlayerFactory;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QlPlayerFragment_MembersInjector implements MembersInjector<QlPlayerFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<QlPlayerFactory.Builder> qlFactoryBuilderProvider;

  private final Provider<Picasso> picassoProvider;

  public QlPlayerFragment_MembersInjector(Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<QlPlayerFactory.Builder> qlFactoryBuilderProvider,
      Provider<Picasso> picassoProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.qlFactoryBuilderProvider = qlFactoryBuilderProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * create returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<QlPlayerFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<QlPlayerFactory.Builder> qlFactoryBuilderProvider,
      Provider<Picasso> picassoProvider) {
    return new QlPlayerFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, qlFactoryBuilderProvider, picassoProvider);
  }

  @Override
  public void injectMembers(QlPlayerFragment instance) {
    // DoubleCheck.lazy turns the provider into a Lazy that calls get at most once and caches the
    // result. As a result, the view model factory, TimeUtils, ConnectionWatchdog and Picasso are
    // not built until the fragment first calls get on the Lazy.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is resolved immediately, unlike the Lazy-wrapped members. So is qlFactoryBuilder,
    // so both of those providers run while injectMembers executes.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    // qlFactoryBuilder and picasso are written directly as fields of QlPlayerFragment. Those
    // fields therefore have to stay visible from package ch.brironex.tv.player.qlplayer.
    injectQlFactoryBuilder(instance, qlFactoryBuilderProvider.get());
    injectPicasso(instance, DoubleCheck.lazy(picassoProvider));
  }

  /**
   * The static setters take already-resolved values or Lazy wrappers, so each field can be set on
   * its own without a full injectMembers pass.
   */
  public static void injectQlFactoryBuilder(QlPlayerFragment instance,
      QlPlayerFactory.Builder qlFactoryBuilder) {
    instance.qlFactoryBuilder = qlFactoryBuilder;
  }

  public static void injectPicasso(QlPlayerFragment instance, Lazy<Picasso> picasso) {
    instance.picasso = picasso;
  }

  public static void injectQualityControl(QlPlayerFragment instance, PlayerQualityControl qualityControl) {
    instance.qualityControl = qualityControl;
  }
}
