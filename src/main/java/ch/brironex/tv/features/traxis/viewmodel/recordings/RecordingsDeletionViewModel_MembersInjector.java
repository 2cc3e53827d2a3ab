/*
 * Sets the combined idling resources on an existing RecordingsDeletionViewModel. It is the same
 * post-construction step the factory performs, for instances built without it.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingsDeletionViewModel_MembersInjector implements MembersInjector<RecordingsDeletionViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public RecordingsDeletionViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<RecordingsDeletionViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new RecordingsDeletionViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(RecordingsDeletionViewModel instance) {
    // A value is taken from the provider on each call and passed with the instance to the base
    // view model injector.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
