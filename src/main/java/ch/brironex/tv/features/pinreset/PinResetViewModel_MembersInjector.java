/*
 * Completes a PinResetViewModel that already exists by setting the one field it takes by
 * injection, the CombinedIdlingResources from the base view model, through
 * BaseViewModel_MembersInjector. The three interactors are not handled here because
 * PinResetViewModel_Factory passes them through the constructor.
 */
package ch.brironex.tv.features.pinreset;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinResetViewModel_MembersInjector implements MembersInjector<PinResetViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public PinResetViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<PinResetViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new PinResetViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(PinResetViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
