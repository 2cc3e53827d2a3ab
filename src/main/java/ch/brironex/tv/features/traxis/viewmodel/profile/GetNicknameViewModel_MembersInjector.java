/*
 * Sets the combined idling resources on a GetNicknameViewModel that already exists. It is the same
 * step the factory performs after construction, usable when construction happens elsewhere.
 */
package ch.brironex.tv.features.traxis.viewmodel.profile;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetNicknameViewModel_MembersInjector implements MembersInjector<GetNicknameViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetNicknameViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<GetNicknameViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetNicknameViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(GetNicknameViewModel instance) {
    // The provider is consulted once per call, and its value goes with the instance to the shared
    // base view model injector.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
