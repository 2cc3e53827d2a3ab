/*
 * Injects BaseActivity's view-model factory as a DoubleCheck lazy, so the factory provider is not
 * asked for a value until the activity first calls get on it.
 */
package ch.brironex.tv.features.launch.v2;

import ch.brironex.tv.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelFactory> defaultViewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelFactory> defaultViewModelFactoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelFactory> defaultViewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(defaultViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
  }

  /**
   * Public and static so that subclass injectors can set the inherited field; the player
   * activity's injector uses it this way. It assigns the field directly with no null check.
   */
  public static void injectDefaultViewModelFactory(BaseActivity instance,
      Lazy<ViewModelFactory> defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }
}
