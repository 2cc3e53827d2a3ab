/*
 * Makes QlLanguageFactory objects from a LanguageCodeDictionary: get() resolves the dictionary
 * through its provider, and newInstance passes it to the constructor.
 */
package ch.brironex.tv.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QlLanguageFactory_Factory implements Factory<QlLanguageFactory> {
  private final Provider<LanguageCodeDictionary> languageCodeDictionaryProvider;

  public QlLanguageFactory_Factory(
      Provider<LanguageCodeDictionary> languageCodeDictionaryProvider) {
    this.languageCodeDictionaryProvider = languageCodeDictionaryProvider;
  }

  @Override
  public QlLanguageFactory get() {
    // Every call builds a new QlLanguageFactory, so sharing one needs scoping outside this class.
    return newInstance(languageCodeDictionaryProvider.get());
  }

  public static QlLanguageFactory_Factory create(
      Provider<LanguageCodeDictionary> languageCodeDictionaryProvider) {
    return new QlLanguageFactory_Factory(languageCodeDictionaryProvider);
  }

  public static QlLanguageFactory newInstance(
      LanguageCodeDictionary languageCodeDictionary) {
    return new QlLanguageFactory(languageCodeDictionary);
  }
}
