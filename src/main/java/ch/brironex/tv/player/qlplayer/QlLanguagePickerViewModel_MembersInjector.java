/*
 * Sets the CombinedIdlingResources member on a QlLanguagePickerViewModel that already exists. The
 * assignment itself is delegated to BaseViewModel_MembersInjector, the same helper the view model
 * factory's get uses.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QlLanguagePickerViewModel_MembersInjector implements MembersInjector<QlLanguagePickerViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public QlLanguagePickerViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<QlLanguagePickerViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new QlLanguagePickerViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(QlLanguagePickerViewModel instance) {
    // The provider is resolved on every injectMembers call. Injecting an object already built by
    // the factory's get sets the member a second time.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
