/*
 * Sets the combined idling resources on a RecordingCreationViewModel that has already been
 * created. It mirrors the step RecordingCreationViewModel_Factory runs after constructing one with
 * its interactor and handle.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingCreationViewModel_MembersInjector implements MembersInjector<RecordingCreationViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public RecordingCreationViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<RecordingCreationViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new RecordingCreationViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(RecordingCreationViewModel instance) {
    // Each call draws a new value from the provider and hands it, with the instance, to the base
    // view model injector.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
