/*
 * Sets the CombinedIdlingResources member of an existing LogoutViewModel. It hands the instance
 * and a freshly provided value to BaseViewModel_MembersInjector, the same step
 * LogoutViewModel_Factory performs after construction.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutViewModel_MembersInjector implements MembersInjector<LogoutViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public LogoutViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<LogoutViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new LogoutViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  /**
   * Each call draws from the provider again, so calling this more than once per instance can
   * change which idling resources object the view model holds.
   */
  @Override
  public void injectMembers(LogoutViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
