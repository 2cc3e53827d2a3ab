/*
 * Builds GetQuotaInfoInteractorImpl objects for Dagger in two steps: the recordings repository
 * goes into the constructor, and the resources idler and logger fields from the base interactor
 * are set afterwards through BaseInteractor_MembersInjector. Each get call asks all three
 * providers again, so whether objects are shared depends on the providers handed to create, not on
 * this factory.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetQuotaInfoInteractorImpl_Factory implements Factory<GetQuotaInfoInteractorImpl> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetQuotaInfoInteractorImpl_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GetQuotaInfoInteractorImpl get() {
    // Construction has to come first because the two fields can only be set on an existing object,
    // so the constructor itself cannot see the injected idler or logger.
    GetQuotaInfoInteractorImpl instance = newInstance(recordingsRepositoryProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public static GetQuotaInfoInteractorImpl_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetQuotaInfoInteractorImpl_Factory(recordingsRepositoryProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Runs the constructor alone with no field injection, so the resources idler and logger stay as
   * the constructor leaves them.
   */
  public static GetQuotaInfoInteractorImpl newInstance(
      RecordingsRepository recordingsRepository) {
    return new GetQuotaInfoInteractorImpl(recordingsRepository);
  }
}
