/*
 * Fills the resources idler and logger fields of an already constructed
 * PinResetRequestInteractorImpl, handing both writes to BaseInteractor_MembersInjector.
 */
package ch.brironex.tv.domain.interactor.pinreset;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinResetRequestInteractorImpl_MembersInjector implements MembersInjector<PinResetRequestInteractorImpl> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public PinResetRequestInteractorImpl_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static entry point that only wraps the two providers in a new injector.
   */
  public static MembersInjector<PinResetRequestInteractorImpl> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new PinResetRequestInteractorImpl_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(PinResetRequestInteractorImpl instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
