/*
 * Builds FirstInstallViewModel instances for Dagger. Each get call asks the channel repository and
 * profile interactor providers for values and constructs the view model through newInstance. It
 * then sets the idling-resources member through the base view-model injector before returning it.
 * Because member injection follows construction, that member is still unset while the constructor
 * runs.
 */
package ch.brironex.tv.features.firstinstall;

import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstInstallViewModel_Factory implements Factory<FirstInstallViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public FirstInstallViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * Each call returns a new view model and calls every provider again, so whether dependencies are
   * shared depends on their bindings.
   */
  @Override
  public FirstInstallViewModel get() {
    FirstInstallViewModel instance = newInstance(channelRepositoryProvider.get(), profileInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static FirstInstallViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new FirstInstallViewModel_Factory(channelRepositoryProvider, profileInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Skips member injection, so a view model made only here has no idling resources set.
   */
  public static FirstInstallViewModel newInstance(ChannelRepository channelRepository,
      ProfileInteractor profileInteractor) {
    return new FirstInstallViewModel(channelRepository, profileInteractor);
  }
}
