/*
 * Builds PinChangeViewModel objects from two sources: a SavedStateHandle passed in on each call,
 * and a ProfileInteractor and CombinedIdlingResources taken from providers held since
 * construction. get first constructs the view model with the handle and the interactor. It then
 * sets the idling resources through BaseViewModel_MembersInjector, so that field is filled only
 * after the constructor has returned.
 */
package ch.brironex.tv.features.pinchange;

import androidx.lifecycle.SavedStateHandle;

import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import javax.inject.Provider;

public final class PinChangeViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public PinChangeViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * Each call asks both providers again, so whether view models share an interactor or idling
   * resources depends on how those providers were bound.
   */
  public PinChangeViewModel get(SavedStateHandle savedStateHandle) {
    PinChangeViewModel instance = newInstance(savedStateHandle, profileInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static PinChangeViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new PinChangeViewModel_Factory(profileInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Runs only the constructor and does not set the idling resources; get adds that step
   * afterwards.
   */
  public static PinChangeViewModel newInstance(SavedStateHandle savedStateHandle,
      ProfileInteractor profileInteractor) {
    return new PinChangeViewModel(savedStateHandle, profileInteractor);
  }
}
