/*
 * Builds CreateProfileViewModel objects for Dagger. get passes a ProfileInteractor to the
 * constructor and then fills in the CombinedIdlingResources member declared on the base view
 * model. Each call to get asks both providers again, so whether those values are shared depends on
 * how the providers are scoped.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProfileViewModel_Factory implements Factory<CreateProfileViewModel> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public CreateProfileViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public CreateProfileViewModel get() {
    CreateProfileViewModel instance = newInstance(profileInteractorProvider.get());
    // This runs after construction because the idling resources are an injected field of the base
    // view model, not a constructor argument. An object from newInstance alone does not get them
    // from this factory.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static CreateProfileViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new CreateProfileViewModel_Factory(profileInteractorProvider, combinedIdlingResourcesProvider);
  }

  public static CreateProfileViewModel newInstance(ProfileInteractor profileInteractor) {
    return new CreateProfileViewModel(profileInteractor);
  }
}
