/*
 * Sets the CombinedIdlingResources field that StartupCheckViewModel inherits from the base view
 * model on an existing instance. It uses BaseViewModel_MembersInjector, the same helper that the
 * other view model injectors and factories in this package call.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupCheckViewModel_MembersInjector implements MembersInjector<StartupCheckViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public StartupCheckViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<StartupCheckViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new StartupCheckViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(StartupCheckViewModel instance) {
    // The login interactor and feature controller are constructor arguments, so this injector
    // leaves them alone and handles only this one member.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
