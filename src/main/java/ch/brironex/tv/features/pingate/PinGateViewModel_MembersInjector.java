/*
 * Sets the two injectable fields of a PinGateViewModel that is already built: the base view
 * model's CombinedIdlingResources and the Context. PinGateViewModel_Factory calls injectContext
 * from here after constructing an instance, so both paths write the field the same way.
 */
package ch.brironex.tv.features.pingate;

import android.content.Context;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinGateViewModel_MembersInjector implements MembersInjector<PinGateViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  private final Provider<Context> contextProvider;

  public PinGateViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<Context> contextProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PinGateViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<Context> contextProvider) {
    return new PinGateViewModel_MembersInjector(combinedIdlingResourcesProvider, contextProvider);
  }

  @Override
  public void injectMembers(PinGateViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, so PinGateViewModel.context must stay visible within this package;
   * the value is stored without a null check.
   */
  public static void injectContext(PinGateViewModel instance, Context context) {
    instance.context = context;
  }
}
