/*
 * Supplies GoogleCredentials by passing a PubSubConfig to ApplicationModule.providesGoogleAuth.
 * The config is pulled from its Provider inside get(), so it is resolved only when credentials are
 * requested.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.PubSubConfig;

import com.google.auth.oauth2.GoogleCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesGoogleAuthFactory implements Factory<GoogleCredentials> {
  private final ApplicationModule module;

  /**
   * Held for the factory's lifetime; each get() asks it for a PubSubConfig.
   */
  private final Provider<PubSubConfig> credentialResourceProvider;

  public ApplicationModule_ProvidesGoogleAuthFactory(ApplicationModule module,
      Provider<PubSubConfig> credentialResourceProvider) {
    this.module = module;
    this.credentialResourceProvider = credentialResourceProvider;
  }

  @Override
  public GoogleCredentials get() {
    return providesGoogleAuth(module, credentialResourceProvider.get());
  }

  public static ApplicationModule_ProvidesGoogleAuthFactory create(ApplicationModule module,
      Provider<PubSubConfig> credentialResourceProvider) {
    return new ApplicationModule_ProvidesGoogleAuthFactory(module, credentialResourceProvider);
  }

  public static GoogleCredentials providesGoogleAuth(ApplicationModule instance,
      PubSubConfig credentialResource) {
    // An unchecked exception from providesGoogleAuth propagates out of get() unchanged, and a null
    // result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesGoogleAuth(credentialResource));
  }
}
