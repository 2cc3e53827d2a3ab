/*
 * Injects a QlDialogFragment's single ConnectionWatchdog dependency as a Lazy built with
 * DoubleCheck.lazy. The watchdog is obtained on the first get() and then reused for that fragment.
 */
package ch.brironex.tv.presentation.platform;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QlDialogFragment_MembersInjector implements MembersInjector<QlDialogFragment> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public QlDialogFragment_MembersInjector(
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  public static MembersInjector<QlDialogFragment> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new QlDialogFragment_MembersInjector(connectionWatchdogProvider);
  }

  @Override
  public void injectMembers(QlDialogFragment instance) {
    // Each call makes a new Lazy, so injecting a fragment again drops any watchdog already cached.
    injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
  }

  /**
   * Also called directly by the BaseDialogFragment and QlBottomSheetFragment injectors to set this
   * inherited field.
   */
  public static void injectConnectionWatchdogProvider(QlDialogFragment instance,
      Lazy<ConnectionWatchdog> connectionWatchdogProvider) {
    instance.connectionWatchdogProvider = connectionWatchdogProvider;
  }
}
