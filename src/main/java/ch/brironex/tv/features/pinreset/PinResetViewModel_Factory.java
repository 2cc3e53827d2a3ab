/*
 * Creates PinResetViewModel objects by passing three interactors to the constructor, one for reset
 * input data, one for the reset request and one for the profile, and then setting the inherited
 * CombinedIdlingResources. Unlike the pin change factory it takes no per-call argument, so it
 * implements Factory and get has no parameters. Each get asks every one of the four providers
 * once.
 */
package ch.brironex.tv.features.pinreset;

import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractor;
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractor;
import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinResetViewModel_Factory implements Factory<PinResetViewModel> {
  private final Provider<PinResetInputDataInteractor> inputDataInteractorProvider;

  private final Provider<PinResetRequestInteractor> requestInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public PinResetViewModel_Factory(Provider<PinResetInputDataInteractor> inputDataInteractorProvider,
      Provider<PinResetRequestInteractor> requestInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.inputDataInteractorProvider = inputDataInteractorProvider;
    this.requestInteractorProvider = requestInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public PinResetViewModel get() {
    // The interactors are fetched in argument order (input data, request, profile), and the idling
    // resources are fetched last, after construction.
    PinResetViewModel instance = newInstance(inputDataInteractorProvider.get(), requestInteractorProvider.get(), profileInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static PinResetViewModel_Factory create(
      Provider<PinResetInputDataInteractor> inputDataInteractorProvider,
      Provider<PinResetRequestInteractor> requestInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new PinResetViewModel_Factory(inputDataInteractorProvider, requestInteractorProvider, profileInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Builds the object without the idling resources; anyone calling this directly must set them
   * separately, as get and PinResetViewModel_MembersInjector do.
   */
  public static PinResetViewModel newInstance(PinResetInputDataInteractor inputDataInteractor,
      PinResetRequestInteractor requestInteractor, ProfileInteractor profileInteractor) {
    return new PinResetViewModel(inputDataInteractor, requestInteractor, profileInteractor);
  }
}
