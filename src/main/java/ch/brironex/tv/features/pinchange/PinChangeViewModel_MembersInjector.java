/*
 * Fills the injectable fields of a PinChangeViewModel that already exists. The only such field is
 * the CombinedIdlingResources inherited from the base view model, written through
 * BaseViewModel_MembersInjector. This is the same step PinChangeViewModel_Factory.get performs
 * after construction.
 */
package ch.brironex.tv.features.pinchange;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinChangeViewModel_MembersInjector implements MembersInjector<PinChangeViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public PinChangeViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<PinChangeViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new PinChangeViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  /**
   * Asks the provider for a value on every call instead of keeping one from an earlier call.
   */
  @Override
  public void injectMembers(PinChangeViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
