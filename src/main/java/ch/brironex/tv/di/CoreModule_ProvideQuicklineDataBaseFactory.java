/*
 * Supplies QuicklineDataBase by calling CoreModule.provideQuicklineDataBase with a Context; the
 * static method takes the module and the Context directly and throws if the module returns null.
 */
package ch.brironex.tv.di;

import android.content.Context;
import ch.brironex.tv.data.database.QuicklineDataBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideQuicklineDataBaseFactory implements Factory<QuicklineDataBase> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideQuicklineDataBaseFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuicklineDataBase get() {
    // This factory keeps no instance, so each get() resolves the Context and calls the module
    // method again.
    return provideQuicklineDataBase(module, contextProvider.get());
  }

  public static CoreModule_ProvideQuicklineDataBaseFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new CoreModule_ProvideQuicklineDataBaseFactory(module, contextProvider);
  }

  public static QuicklineDataBase provideQuicklineDataBase(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuicklineDataBase(context));
  }
}
