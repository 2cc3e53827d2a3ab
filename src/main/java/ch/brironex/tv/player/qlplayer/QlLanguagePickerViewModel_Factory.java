/*
 * Produces QlLanguagePickerViewModel objects in two steps. newInstance calls the no-argument
 * constructor, and get then sets the CombinedIdlingResources member through
 * BaseViewModel_MembersInjector. Idling resources reach the view model only through that member
 * injection, never through its constructor.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QlLanguagePickerViewModel_Factory implements Factory<QlLanguagePickerViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public QlLanguagePickerViewModel_Factory(Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public QlLanguagePickerViewModel get() {
    QlLanguagePickerViewModel instance = newInstance();
    // This step runs only in get. A view model built by calling newInstance directly has not had
    // its CombinedIdlingResources set by this class.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static QlLanguagePickerViewModel_Factory create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new QlLanguagePickerViewModel_Factory(combinedIdlingResourcesProvider);
  }

  public static QlLanguagePickerViewModel newInstance() {
    return new QlLanguagePickerViewModel();
  }
}
