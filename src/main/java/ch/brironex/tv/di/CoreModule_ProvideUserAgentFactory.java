/*
 * Builds a UserAgentUtil for Dagger from CoreModule, a FeatureController and an
 * AppVersionProvider. get resolves both providers at call time and passes their values into the
 * static provideUserAgent, which forwards to the module and rejects a null result. The factory
 * holds no result, so every get builds again through the module.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.onboarding.AppVersionProvider;
import ch.brironex.tv.data.utils.UserAgentUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideUserAgentFactory implements Factory<UserAgentUtil> {
  private final CoreModule module;

  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<AppVersionProvider> appVersionProviderProvider;

  public CoreModule_ProvideUserAgentFactory(CoreModule module, Provider<FeatureController> featureControllerProvider, Provider<AppVersionProvider> appVersionProviderProvider) {
    this.module = module;
    this.featureControllerProvider = featureControllerProvider;
    this.appVersionProviderProvider = appVersionProviderProvider;
  }

  @Override
  public UserAgentUtil get() {
    // Both dependencies are fetched on every call, in argument order, so a provider that fails
    // stops the build before the module is reached.
    return provideUserAgent(module, featureControllerProvider.get(), appVersionProviderProvider.get());
  }

  public static CoreModule_ProvideUserAgentFactory create(CoreModule module, Provider<FeatureController> featureControllerProvider, Provider<AppVersionProvider> appVersionProviderProvider) {
    return new CoreModule_ProvideUserAgentFactory(module, featureControllerProvider, appVersionProviderProvider);
  }

  public static UserAgentUtil provideUserAgent(CoreModule instance, FeatureController featureController, AppVersionProvider appVersionProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgent(featureController, appVersionProvider));
  }
}
