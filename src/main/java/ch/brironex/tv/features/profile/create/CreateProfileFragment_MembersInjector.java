/*
 * Fills the dependencies of a CreateProfileFragment that already exists. The constructor only
 * stores five providers, and injectMembers later draws on them. It first hands the four inherited
 * members to BaseFragment_MembersInjector, then sets the fragment's own validator field. Three of
 * the inherited members arrive as Lazy wrappers, while analytics and the validator are fetched at
 * once, so only those two providers run during injection itself.
 */
package ch.brironex.tv.features.profile.create;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.features.user.validator.ProfileNameValidator;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CreateProfileFragment_MembersInjector implements MembersInjector<CreateProfileFragment> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ProfileNameValidator> profileNameValidatorProvider;

  /**
   * Nothing is resolved here, so a provider that cannot supply its value only fails when
   * injectMembers or a Lazy first asks it.
   */
  public CreateProfileFragment_MembersInjector(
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

  /**
   * Static entry point with the same result as calling the constructor.
   */
  public static MembersInjector<CreateProfileFragment> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ProfileNameValidator> profileNameValidatorProvider) {
    return new CreateProfileFragment_MembersInjector(defaultViewModelFactoryProvider, timeUtilsProvider, analyticsProvider, connectionWatchdogProvider, profileNameValidatorProvider);
  }

  @Override
  public void injectMembers(CreateProfileFragment instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and reuses that
    // value afterwards. A new wrapper is made on each injectMembers call, so every injected
    // fragment has its own cache.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy(timeUtilsProvider));
    // Unlike the Lazy members, this calls the provider immediately, so analytics is resolved while
    // the fragment is being injected.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    // This runs after the base-fragment members, so the inherited fields are already in place when
    // the fragment's own field is set.
    injectProfileNameValidator(instance, profileNameValidatorProvider.get());
  }

    /**
     * Writes the field directly instead of through a setter, so profileNameValidator must be
     * visible from this package.
     */
    public static void injectProfileNameValidator(CreateProfileFragment instance,
      ProfileNameValidator profileNameValidator) {
    instance.profileNameValidator = profileNameValidator;
  }
}
