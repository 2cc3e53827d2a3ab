/*
 * Sets the resources idler and the logger on a GetMainUserInfoInteractor that already exists.
 * injectMembers reads both providers on every call and passes the values to
 * BaseInteractor_MembersInjector, the same two steps the factory's get() runs after construction.
 */
package ch.brironex.tv.domain.interactor.profile;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMainUserInfoInteractor_MembersInjector implements MembersInjector<GetMainUserInfoInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetMainUserInfoInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * create only wraps the two providers, and nothing is fetched from them until injectMembers
   * runs.
   */
  public static MembersInjector<GetMainUserInfoInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetMainUserInfoInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(GetMainUserInfoInteractor instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
