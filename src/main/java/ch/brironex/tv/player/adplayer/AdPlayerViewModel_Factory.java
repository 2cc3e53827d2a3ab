/*
 * Builds AdPlayerViewModel objects in two steps. The Logger goes to the constructor, and then
 * CombinedIdlingResources is written into the base view model's field through
 * BaseViewModel_MembersInjector.
 */
package ch.brironex.tv.player.adplayer;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPlayerViewModel_Factory implements Factory<AdPlayerViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public AdPlayerViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.loggerProvider = loggerProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public AdPlayerViewModel get() {
    // Construction must come first because field injection needs an existing instance, and until
    // the next line runs the view model has no idling resources set.
    AdPlayerViewModel instance = newInstance(loggerProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static AdPlayerViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new AdPlayerViewModel_Factory(loggerProvider, combinedIdlingResourcesProvider);
  }

  /**
   * newInstance alone skips field injection, so a caller using it directly must set the idling
   * resources itself, for example with AdPlayerViewModel_MembersInjector.
   */
  public static AdPlayerViewModel newInstance(Logger logger) {
    return new AdPlayerViewModel(logger);
  }
}
