/*
 * Sets the dialog's ViewModel factory as a lazy value wrapped around an injected provider.
 */
package ch.brironex.tv.features.recordings.dialogs;

import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The dialog extends a plain DialogFragment, so its own ViewModel factory is the only member set.
 */
public final class RecordingConfigDialog_MembersInjector implements MembersInjector<RecordingConfigDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RecordingConfigDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordingConfigDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RecordingConfigDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordingConfigDialog instance) {
    // DoubleCheck.lazy creates the factory on the first get() and returns that same object on
    // later calls.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Static, so component code can set the field on an instance it already holds.
   */
  public static void injectViewModelFactory(RecordingConfigDialog instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
