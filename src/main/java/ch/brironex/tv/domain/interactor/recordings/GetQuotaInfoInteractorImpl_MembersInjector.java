/*
 * Sets the resources idler and then the logger on a GetQuotaInfoInteractorImpl that already
 * exists, using the same BaseInteractor_MembersInjector helpers the factory calls after
 * construction. The repository is never touched here because it is a constructor argument, not an
 * injected field.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetQuotaInfoInteractorImpl_MembersInjector implements MembersInjector<GetQuotaInfoInteractorImpl> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetQuotaInfoInteractorImpl_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<GetQuotaInfoInteractorImpl> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetQuotaInfoInteractorImpl_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Each call takes fresh values from both providers, so calling it twice on one object can
   * replace its fields with new objects, depending on how the providers are scoped.
   */
  @Override
  public void injectMembers(GetQuotaInfoInteractorImpl instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
