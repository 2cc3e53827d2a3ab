/*
 * Fills the injectable fields of an AdStarterDialog after it has been constructed. injectMembers
 * wraps each provider in DoubleCheck.lazy, so neither ConnectionWatchdog nor ViewModelFactory is
 * created until the dialog first calls get() on its Lazy. The watchdog is set through
 * QlDialogFragment_MembersInjector and the view model factory by this class.
 */
package ch.brironex.tv.player;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.presentation.platform.QlDialogFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdStarterDialog_MembersInjector implements MembersInjector<AdStarterDialog> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AdStarterDialog_MembersInjector(Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AdStarterDialog> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AdStarterDialog_MembersInjector(connectionWatchdogProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AdStarterDialog instance) {
    // DoubleCheck.lazy memoizes: the first get() on the Lazy calls the provider, and later calls
    // return that same value.
    QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Writes straight to the field, so viewModelFactory must be visible from this package; callers
   * can use this to set only that one field.
   */
  public static void injectViewModelFactory(AdStarterDialog instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
