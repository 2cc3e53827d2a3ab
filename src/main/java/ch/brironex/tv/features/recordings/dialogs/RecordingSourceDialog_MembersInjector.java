/*
 * Fills three fields on a RecordingSourceDialog in one pass: the connection watchdog field of
 * QlDialogFragment, the default view-model factory of BaseDialogFragment, then the dialog's own
 * factory field. Each provider is handed over wrapped in DoubleCheck.lazy, so injection resolves
 * nothing. Each Lazy calls its provider only when first read and then keeps that value.
 */
package ch.brironex.tv.features.recordings.dialogs;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.presentation.platform.BaseDialogFragment_MembersInjector;
import ch.brironex.tv.presentation.platform.QlDialogFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Two providers share the type ViewModelFactory. One fills the base dialog's default factory and
 * the other this dialog's own field. Swapping them still compiles, so keep their order.
 */
public final class RecordingSourceDialog_MembersInjector implements MembersInjector<RecordingSourceDialog> {
  /**
   * Handed to QlDialogFragment_MembersInjector rather than written here, because the field it
   * fills is declared on the superclass.
   */
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Position decides the target: the second argument feeds the base default factory and the third
   * feeds this dialog's own field.
   */
  public RecordingSourceDialog_MembersInjector(Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordingSourceDialog> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RecordingSourceDialog_MembersInjector(connectionWatchdogProvider, defaultViewModelFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordingSourceDialog instance) {
    // Superclass fields are filled before the dialog's own field, in the order of its class
    // hierarchy.
    QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Direct field write, so viewModelFactory must stay non-private and visible in this package.
   */
  public static void injectViewModelFactory(RecordingSourceDialog instance, Lazy<ViewModelFactory> viewModelFactory) {
    // Replaces any value already in the field, since nothing here checks whether it was set.
    instance.viewModelFactory = viewModelFactory;
  }
}
