package ch.brironex.tv.features.user.validator;

import ch.brironex.tv.domain.interactor.user.ProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for creating instances of {@link QlProfileNameValidator}.
 * This class implements the factory pattern to provide instances of the QlProfileNameValidator class.
 * It depends on a {@link ProfileInteractor} instance.
 */
public final class QlProfileNameValidator_Factory implements Factory<QlProfileNameValidator> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public QlProfileNameValidator_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Each call asks the provider again, so whether validators share one ProfileInteractor depends
   * on how that provider is scoped, not on this factory.
   */
  @Override
  public QlProfileNameValidator get() {
    return newInstance(profileInteractorProvider.get());
  }

  public static QlProfileNameValidator_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new QlProfileNameValidator_Factory(profileInteractorProvider);
  }

  /**
   * Builds from an interactor the caller has already resolved, with no provider lookup.
   */
  public static QlProfileNameValidator newInstance(ProfileInteractor profileInteractor) {
    return new QlProfileNameValidator(profileInteractor);
  }
}
