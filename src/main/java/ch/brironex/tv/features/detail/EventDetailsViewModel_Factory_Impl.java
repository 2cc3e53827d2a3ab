/*
 * Adapts EventDetailsViewModel_Factory to the EventDetailsViewModel.Factory interface. create
 * forwards the caller's SavedStateHandle to the delegate's get. The static create wraps one
 * adapter in an InstanceFactory, so every get() on the returned provider yields that same adapter
 * object.
 */
package ch.brironex.tv.features.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EventDetailsViewModel_Factory_Impl implements EventDetailsViewModel.Factory {
  private final EventDetailsViewModel_Factory delegateFactory;

  EventDetailsViewModel_Factory_Impl(EventDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EventDetailsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<EventDetailsViewModel.Factory> create(
      EventDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new EventDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
