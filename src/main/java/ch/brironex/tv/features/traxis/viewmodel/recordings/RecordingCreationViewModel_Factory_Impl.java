/*
 * Adapts RecordingCreationViewModel_Factory to the RecordingCreationViewModel.Factory interface by
 * forwarding each create(handle) call to the delegate's get(handle).
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RecordingCreationViewModel_Factory_Impl implements RecordingCreationViewModel.Factory {
  private final RecordingCreationViewModel_Factory delegateFactory;

  /**
   * With this constructor package-private, outside code obtains the adapter only through the
   * static create.
   */
  RecordingCreationViewModel_Factory_Impl(RecordingCreationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RecordingCreationViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<RecordingCreationViewModel.Factory> create(
      RecordingCreationViewModel_Factory delegateFactory) {
    // The adapter is wrapped in a Provider so it can be supplied wherever a
    // RecordingCreationViewModel.Factory provider is expected.
    return InstanceFactory.create(new RecordingCreationViewModel_Factory_Impl(delegateFactory));
  }
}
