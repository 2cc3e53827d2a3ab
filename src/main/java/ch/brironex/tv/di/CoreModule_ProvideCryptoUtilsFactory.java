/*
 * Supplies the CryptoUtils returned by the module's provideCryptoUtils. It has no injected inputs,
 * and each get() calls the module again.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.utils.crypto.CryptoUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideCryptoUtilsFactory implements Factory<CryptoUtils> {
  private final CoreModule module;

  public CoreModule_ProvideCryptoUtilsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CryptoUtils get() {
    return provideCryptoUtils(module);
  }

  public static CoreModule_ProvideCryptoUtilsFactory create(CoreModule module) {
    return new CoreModule_ProvideCryptoUtilsFactory(module);
  }

  public static CryptoUtils provideCryptoUtils(CoreModule instance) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoUtils());
  }
}
