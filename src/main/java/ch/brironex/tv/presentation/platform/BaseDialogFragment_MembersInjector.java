/*
 * Fills a BaseDialogFragment's two injected fields from Dagger providers. injectMembers wraps each
 * provider in DoubleCheck.lazy, so neither the ConnectionWatchdog nor the ViewModelFactory is
 * obtained until the fragment first calls get(). After that, the Lazy returns the same value for
 * that fragment. The watchdog field is set through QlDialogFragment's injector, which accepts this
 * instance because BaseDialogFragment inherits that field.
 */
package ch.brironex.tv.presentation.platform;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T> implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  public BaseDialogFragment_MembersInjector(Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
  }

  public static <T> MembersInjector<BaseDialogFragment<T>> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider) {
    return new BaseDialogFragment_MembersInjector<T>(connectionWatchdogProvider, defaultViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
  }

  /**
   * Static and generic, so subclass injectors such as QlBottomSheetFragment's can reuse it; it
   * only assigns the field.
   */
  public static <T> void injectDefaultViewModelFactory(BaseDialogFragment<T> instance,
      Lazy<ViewModelFactory> defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }
}
