/*
 * Fills in the resources idler and the logger on an AdvancedSearchInteractorImpl that already
 * exists, using BaseInteractor_MembersInjector. Each injectMembers call fetches new values from
 * both providers, so nothing is stored between calls beyond the providers themselves.
 */
package ch.brironex.tv.domain.interactor.epg;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedSearchInteractorImpl_MembersInjector implements MembersInjector<AdvancedSearchInteractorImpl> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public AdvancedSearchInteractorImpl_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<AdvancedSearchInteractorImpl> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new AdvancedSearchInteractorImpl_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  /**
   * This does the same as the injection half of the factory's get(), idler first and logger
   * second. A newInstance result passed through here matches what the factory returns.
   */
  @Override
  public void injectMembers(AdvancedSearchInteractorImpl instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
