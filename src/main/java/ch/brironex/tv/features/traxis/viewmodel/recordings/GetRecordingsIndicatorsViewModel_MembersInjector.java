/*
 * Sets the combined idling resources on an already constructed GetRecordingsIndicatorsViewModel.
 * It performs the same step the factory takes right after calling the constructor, for instances
 * that were not built through the factory.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRecordingsIndicatorsViewModel_MembersInjector implements MembersInjector<GetRecordingsIndicatorsViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetRecordingsIndicatorsViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<GetRecordingsIndicatorsViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetRecordingsIndicatorsViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(GetRecordingsIndicatorsViewModel instance) {
    // It takes a value from the provider on every call and gives it to the base view model
    // injector along with the instance.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
