/*
 * Sets the resources idler and logger fields on a PinResetInputDataInteractorImpl that was
 * constructed elsewhere, handing both writes to BaseInteractor_MembersInjector.
 */
package ch.brironex.tv.domain.interactor.pinreset;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinResetInputDataInteractorImpl_MembersInjector implements MembersInjector<PinResetInputDataInteractorImpl> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public PinResetInputDataInteractorImpl_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static entry point that only wraps the two providers in a new injector, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PinResetInputDataInteractorImpl> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new PinResetInputDataInteractorImpl_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(PinResetInputDataInteractorImpl instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
