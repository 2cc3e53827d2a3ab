/*
 * Produces PinGateViewModel objects by calling their no-argument constructor and then setting two
 * fields: the idling resources inherited from the base view model and the Android Context. Both
 * values are taken from their providers on every get, and this class keeps no copy of them.
 */
package ch.brironex.tv.features.pingate;

import android.content.Context;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinGateViewModel_Factory implements Factory<PinGateViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  private final Provider<Context> contextProvider;

  public PinGateViewModel_Factory(Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<Context> contextProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PinGateViewModel get() {
    // The object exists before its fields are set, so the PinGateViewModel constructor runs before
    // this code has assigned context or the idling resources.
    PinGateViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    PinGateViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PinGateViewModel_Factory create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<Context> contextProvider) {
    return new PinGateViewModel_Factory(combinedIdlingResourcesProvider, contextProvider);
  }

  public static PinGateViewModel newInstance() {
    return new PinGateViewModel();
  }
}
