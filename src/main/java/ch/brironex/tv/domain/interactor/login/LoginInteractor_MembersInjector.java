/*
 * Sets the idling resources and Logger members on an existing LoginInteractor through
 * BaseInteractor_MembersInjector. This is the same post-construction step LoginInteractor_Factory
 * performs, and it touches none of the constructor dependencies.
 */
package ch.brironex.tv.domain.interactor.login;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginInteractor_MembersInjector implements MembersInjector<LoginInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public LoginInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LoginInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new LoginInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(LoginInteractor instance) {
    // Both providers are read on every call, so the idler and logger an instance receives depend
    // on how those providers are scoped.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
