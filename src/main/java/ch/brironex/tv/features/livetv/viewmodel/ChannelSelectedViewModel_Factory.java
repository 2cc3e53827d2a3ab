/*
 * Builds ChannelSelectedViewModel instances. get() constructs the view model with a profile
 * interactor from its provider, then sets the combined idling resources through the base
 * view-model injector before returning it. Both providers are queried again on every get() call,
 * and create() only wraps them in a new factory.
 */
package ch.brironex.tv.features.livetv.viewmodel;

import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelSelectedViewModel_Factory implements Factory<ChannelSelectedViewModel> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ChannelSelectedViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public ChannelSelectedViewModel get() {
    // Construction must come first because member injection needs an existing object, so the
    // idling resources are not available inside the view model's constructor.
    ChannelSelectedViewModel instance = newInstance(profileInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static ChannelSelectedViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ChannelSelectedViewModel_Factory(profileInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Calls the constructor only; an instance made here is not given idling resources until it goes
   * through the members injector.
   */
  public static ChannelSelectedViewModel newInstance(ProfileInteractor profileInteractor) {
    return new ChannelSelectedViewModel(profileInteractor);
  }
}
