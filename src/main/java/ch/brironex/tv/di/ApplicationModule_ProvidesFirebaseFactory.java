/*
 * Supplies FirebaseAnalytics by giving the Application from its Provider to
 * ApplicationModule.providesFirebase each time get() is called; the factory holds no instance of
 * its own.
 */
package ch.brironex.tv.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesFirebaseFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  /**
   * Application passed to the module; it is read lazily inside get(), not when the factory is
   * built.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesFirebaseFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return providesFirebase(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesFirebaseFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesFirebaseFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics providesFirebase(ApplicationModule instance,
      Application application) {
    // A null from providesFirebase throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebase(application));
  }
}
