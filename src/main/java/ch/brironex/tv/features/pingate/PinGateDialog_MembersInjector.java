/*
 * Fills the injectable fields of a PinGateDialog after it has been created. Three dependencies go
 * in as Lazy wrappers, so the watchdog and both view model factories are obtained only when the
 * dialog first calls get on them, while the FeatureController is fetched at once. The base-class
 * fields are set through QlDialogFragment_MembersInjector and BaseDialogFragment_MembersInjector,
 * and the dialog's own fields through the two static helpers below.
 */
package ch.brironex.tv.features.pingate;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.presentation.platform.BaseDialogFragment_MembersInjector;
import ch.brironex.tv.presentation.platform.QlDialogFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PinGateDialog_MembersInjector implements MembersInjector<PinGateDialog> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  /**
   * Two providers of the same ViewModelFactory type are kept apart: one feeds the base class's
   * default factory and the other feeds the dialog's own viewModelFactory field.
   */
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FeatureController> featureControllerProvider;

  public PinGateDialog_MembersInjector(Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FeatureController> featureControllerProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureControllerProvider = featureControllerProvider;
  }

  public static MembersInjector<PinGateDialog> create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<ViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FeatureController> featureControllerProvider) {
    return new PinGateDialog_MembersInjector(connectionWatchdogProvider, defaultViewModelFactoryProvider, viewModelFactoryProvider, featureControllerProvider);
  }

  @Override
  public void injectMembers(PinGateDialog instance) {
    // DoubleCheck.lazy wraps each provider so that repeated get calls on the resulting Lazy return
    // the first value obtained; each injectMembers call makes new wrappers.
    QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy(connectionWatchdogProvider));
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    // Unlike the three fields above, this dependency is resolved eagerly, so any failure in
    // creating it surfaces during injection rather than on first use.
    injectFeatureController(instance, featureControllerProvider.get());
  }

  public static void injectViewModelFactory(PinGateDialog instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    // Assigns the field directly, so viewModelFactory on PinGateDialog must stay visible to this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureController(PinGateDialog instance,
      FeatureController featureController) {
    instance.featureController = featureController;
  }
}
