/*
 * Adapts PinChangeViewModel_Factory to the PinChangeViewModel.Factory interface, so a caller hands
 * over a SavedStateHandle and gets back a view model with its idling resources already set by the
 * wrapped factory's get.
 */
package ch.brironex.tv.features.pinchange;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PinChangeViewModel_Factory_Impl implements PinChangeViewModel.Factory {
  private final PinChangeViewModel_Factory delegateFactory;

  PinChangeViewModel_Factory_Impl(PinChangeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PinChangeViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  /**
   * Wraps one new adapter in a provider that returns that same adapter on every get.
   */
  public static Provider<PinChangeViewModel.Factory> create(
      PinChangeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PinChangeViewModel_Factory_Impl(delegateFactory));
  }
}
