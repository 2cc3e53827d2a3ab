/*
 * Sets the injectable member of a CreateProfileViewModel that already exists, here only the
 * CombinedIdlingResources field inherited from the base view model. It does so by handing the
 * instance to BaseViewModel_MembersInjector.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProfileViewModel_MembersInjector implements MembersInjector<CreateProfileViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public CreateProfileViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<CreateProfileViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new CreateProfileViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(CreateProfileViewModel instance) {
    // The provider is queried on every call, so injecting the same instance twice may replace the
    // field with a different object.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
