/*
 * Builds ViewModelFactory objects for Dagger. The three providers are stored at construction.
 * get() reads them and passes their current values to newInstance, which calls the
 * ViewModelFactory constructor. create() is the static way to wrap the providers. newInstance can
 * also be called directly with ready-made maps and analytics. Nothing is cached, so each get()
 * returns a new ViewModelFactory and asks every provider again.
 */
package ch.brironex.tv.di.viewmodel;

import androidx.lifecycle.ViewModel;

import ch.brironex.tv.analytics.QlAnalytics;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Supplies the map from ViewModel class to assisted factory; the map is read only when get()
   * runs, never at construction.
   */
  private final Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider,
      Provider<QlAnalytics> analyticsProvider) {
    this.assistedFactoriesProvider = assistedFactoriesProvider;
    this.creatorsProvider = creatorsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Providers are read in argument order: assisted factories, then creators, then analytics.
    return newInstance(assistedFactoriesProvider.get(), creatorsProvider.get(), analyticsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider,
      Provider<QlAnalytics> analyticsProvider) {
    return new ViewModelFactory_Factory(assistedFactoriesProvider, creatorsProvider, analyticsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators, QlAnalytics analytics) {
    return new ViewModelFactory(assistedFactories, creators, analytics);
  }
}
