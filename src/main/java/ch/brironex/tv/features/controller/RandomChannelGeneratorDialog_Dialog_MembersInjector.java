/*
 * Fills the database field of an already constructed RandomChannelGeneratorDialog.Dialog by field
 * assignment rather than through a constructor. injectMembers asks the provider for a value and
 * hands it to the public static setter, which other code can also call directly with its own
 * instance.
 */
package ch.brironex.tv.features.controller;

import ch.brironex.tv.data.database.QuicklineDataBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomChannelGeneratorDialog_Dialog_MembersInjector implements MembersInjector<RandomChannelGeneratorDialog.Dialog> {
  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  public RandomChannelGeneratorDialog_Dialog_MembersInjector(
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
  }

  public static MembersInjector<RandomChannelGeneratorDialog.Dialog> create(
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    return new RandomChannelGeneratorDialog_Dialog_MembersInjector(quicklineDataBaseProvider);
  }

  @Override
  public void injectMembers(RandomChannelGeneratorDialog.Dialog instance) {
    // The provider is queried on each injection, so two dialogs get the same database only if the
    // provider returns a shared instance.
    injectQuicklineDataBase(instance, quicklineDataBaseProvider.get());
  }

  public static void injectQuicklineDataBase(RandomChannelGeneratorDialog.Dialog instance,
      QuicklineDataBase quicklineDataBase) {
    // This is a plain field write with no null check, so a null argument is stored as is.
    instance.quicklineDataBase = quicklineDataBase;
  }
}
