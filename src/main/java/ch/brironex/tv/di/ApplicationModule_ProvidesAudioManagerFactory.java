/*
 * Supplies an AudioManager to Dagger by passing the Application, taken from its Provider, to
 * ApplicationModule.providesAudioManager. The Application is requested only when get() runs, and
 * each call goes to the module again.
 */
package ch.brironex.tv.di;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAudioManagerFactory implements Factory<AudioManager> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesAudioManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioManager get() {
    return providesAudioManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesAudioManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesAudioManagerFactory(module, applicationProvider);
  }

  public static AudioManager providesAudioManager(ApplicationModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null, so a null
    // fails here instead of reaching the class that injects it.
    return Preconditions.checkNotNullFromProvides(instance.providesAudioManager(application));
  }
}
