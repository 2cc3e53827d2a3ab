/*
 * Sets the dependencies of an existing LoginFragment. The four base-fragment members are filled
 * through BaseFragment_MembersInjector, and the PermRepository that LoginFragment declares is
 * written by injectPermRepository. The view model factory, time utilities and connection watchdog
 * are handed over as Lazy wrappers that call their provider only on first use. Analytics and the
 * repository are fetched from their providers during injectMembers.
 */
package ch.brironex.tv.features.user;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  public LoginFragment_MembersInjector(Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<PermRepository> permRepositoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.permRepositoryProvider = permRepositoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<PermRepository> permRepositoryProvider) {
    return new LoginFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, permRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Only the wrappers are created here; the provider behind each is not called until the
    // fragment first asks the Lazy for its value, and then only once per wrapper.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    // The repository is taken from its provider right away, so it is set as a plain reference
    // rather than a Lazy.
    injectPermRepository(instance, permRepositoryProvider.get());
  }

  /**
   * This writes the field directly, so permRepository must not be private in LoginFragment.
   */
  public static void injectPermRepository(LoginFragment instance, PermRepository permRepository) {
    instance.permRepository = permRepository;
  }
}
