/*
 * Supplies an AppFeatureController to Dagger, built by CoreModule from a Context taken from the
 * injected provider. get fetches the Context on each call and hands it to the static
 * providesAppFeatureController, which can also be called directly with a Context already in hand.
 */
package ch.brironex.tv.di;

import android.content.Context;
import ch.brironex.tv.controller.AppFeatureController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesAppFeatureControllerFactory implements Factory<AppFeatureController> {
  private final CoreModule module;

  private final Provider<Context> applicationContextProvider;

  public CoreModule_ProvidesAppFeatureControllerFactory(CoreModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppFeatureController get() {
    return providesAppFeatureController(module, applicationContextProvider.get());
  }

  public static CoreModule_ProvidesAppFeatureControllerFactory create(CoreModule module, Provider<Context> applicationContextProvider) {
    return new CoreModule_ProvidesAppFeatureControllerFactory(module, applicationContextProvider);
  }

  public static AppFeatureController providesAppFeatureController(CoreModule instance, Context applicationContext) {
    // Throws rather than returning null if the module yields none.
    return Preconditions.checkNotNullFromProvides(instance.providesAppFeatureController(applicationContext));
  }
}
