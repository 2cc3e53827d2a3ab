/*
 * Fills the injectable members of a FirstInstallFragment for Dagger. The constructor stores five
 * providers, and injectMembers reads them in a fixed order: it hands four values to the
 * base-fragment injector's static setters and sets the profile name validator itself. The
 * view-model factory, time utilities and connection watchdog are passed as DoubleCheck lazies,
 * while analytics and the validator are fetched from their providers during injection.
 */
package ch.brironex.tv.features.firstinstall;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.features.user.validator.ProfileNameValidator;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FirstInstallFragment_MembersInjector implements MembersInjector<FirstInstallFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ProfileNameValidator> profileNameValidatorProvider;

  public FirstInstallFragment_MembersInjector(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ProfileNameValidator> profileNameValidatorProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.profileNameValidatorProvider = profileNameValidatorProvider;
  }

  public static MembersInjector<FirstInstallFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ProfileNameValidator> profileNameValidatorProvider) {
    return new FirstInstallFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, profileNameValidatorProvider);
  }

  @Override
  public void injectMembers(FirstInstallFragment instance) {
    // DoubleCheck.lazy caches the first get result of the provider for that Lazy. Each
    // injectMembers call makes a fresh Lazy, so fragments share a value only if the provider
    // itself returns the same object.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Analytics is resolved eagerly, so a failing provider makes injection fail here rather than
    // on first use.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectProfileNameValidator(instance, profileNameValidatorProvider.get());
  }

  /**
   * Being public and static, this can set the validator without an injector instance. It assigns
   * the field directly, and a null argument is stored unchanged.
   */
  public static void injectProfileNameValidator(FirstInstallFragment instance,
      ProfileNameValidator profileNameValidator) {
    instance.profileNameValidator = profileNameValidator;
  }
}
