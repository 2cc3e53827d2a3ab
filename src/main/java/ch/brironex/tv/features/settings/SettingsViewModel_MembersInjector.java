/*
 * Dagger members injector for SettingsViewModel. The constructor or create keeps a provider, and
 * each injectMembers call gets one CombinedIdlingResources from it and passes it to the base view
 * model's static injector, which writes the field declared in the base class.
 */
package ch.brironex.tv.features.settings;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the base-class idling-resources field on a view model that is already built.
 */
public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  /**
   * Read on every injectMembers call, so whether instances are shared depends on how the provider
   * is bound.
   */
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public SettingsViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new SettingsViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
