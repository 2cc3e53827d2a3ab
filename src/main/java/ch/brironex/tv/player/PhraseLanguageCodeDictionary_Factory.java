/*
 * Creates PhraseLanguageCodeDictionary objects from an Android Context: get() takes the Context
 * from the stored provider and passes it to newInstance, which calls the constructor.
 */
package ch.brironex.tv.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhraseLanguageCodeDictionary_Factory implements Factory<PhraseLanguageCodeDictionary> {
  private final Provider<Context> contextProvider;

  public PhraseLanguageCodeDictionary_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhraseLanguageCodeDictionary get() {
    // A new dictionary is built on every get(); this factory caches nothing itself.
    return newInstance(contextProvider.get());
  }

  public static PhraseLanguageCodeDictionary_Factory create(Provider<Context> contextProvider) {
    return new PhraseLanguageCodeDictionary_Factory(contextProvider);
  }

  public static PhraseLanguageCodeDictionary newInstance(Context context) {
    return new PhraseLanguageCodeDictionary(context);
  }
}
