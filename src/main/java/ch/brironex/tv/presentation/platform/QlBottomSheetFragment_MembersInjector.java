/*
 * Populates the three Lazy fields of a QlBottomSheetFragment. injectMembers hands the watchdog and
 * the default factory to the QlDialogFragment and BaseDialogFragment injectors, which accept this
 * instance because it inherits from those types. It then sets its own viewModelFactory. Each
 * provider is wrapped in DoubleCheck.lazy, so nothing is created before the first get(), and each
 * Lazy caches its value for this fragment.
 */
package ch.brironex.tv.presentation.platform;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QlBottomSheetFragment_MembersInjector implements MembersInjector<QlBottomSheetFragment> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  /**
   * Feeds viewModelFactory, a field distinct from defaultViewModelFactory, even though both are of
   * type ViewModelFactory.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QlBottomSheetFragment_MembersInjector(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QlBottomSheetFragment> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QlBottomSheetFragment_MembersInjector(connectionWatchdogProvider, defaultViewModelFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QlBottomSheetFragment instance) {
    QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Runs after the inherited fields are set, but the three assignments are independent, so their
    // order does not change the result.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  public static void injectViewModelFactory(QlBottomSheetFragment instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
