/*
 * Supplies the PermRepository binding from CoreModule.provideTokenRepository, which takes two
 * SharedPreferences, one plain-text and one encrypted. get() resolves both and calls the module;
 * the static method does the same with resolved objects and throws on a null result.
 */
package ch.brironex.tv.di;

import android.content.SharedPreferences;
import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideTokenRepositoryFactory implements Factory<PermRepository> {
  private final CoreModule module;

  private final Provider<SharedPreferences> plainTextPrefsProvider;

  private final Provider<SharedPreferences> encryptedPrefsProvider;

  /**
   * Both parameters share one type, so only their position tells the plain-text store from the
   * encrypted one; swapping them still compiles and would give each store the other's role.
   */
  public CoreModule_ProvideTokenRepositoryFactory(CoreModule module, Provider<SharedPreferences> plainTextPrefsProvider, Provider<SharedPreferences> encryptedPrefsProvider) {
    this.module = module;
    this.plainTextPrefsProvider = plainTextPrefsProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
  }

  @Override
  public PermRepository get() {
    return provideTokenRepository(module, plainTextPrefsProvider.get(), encryptedPrefsProvider.get());
  }

  public static CoreModule_ProvideTokenRepositoryFactory create(CoreModule module, Provider<SharedPreferences> plainTextPrefsProvider, Provider<SharedPreferences> encryptedPrefsProvider) {
    return new CoreModule_ProvideTokenRepositoryFactory(module, plainTextPrefsProvider, encryptedPrefsProvider);
  }

  public static PermRepository provideTokenRepository(CoreModule instance, SharedPreferences plainTextPrefs, SharedPreferences encryptedPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository(plainTextPrefs, encryptedPrefs));
  }
}
