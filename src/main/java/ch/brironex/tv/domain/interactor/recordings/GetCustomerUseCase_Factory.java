/*
 * Produces GetCustomerUseCase objects. get() takes a RecordingsRepository from its provider,
 * constructs the use case through newInstance, then sets its resources idler through
 * ResourceIdlingUseCase_MembersInjector before returning it. create() builds the factory from the
 * two providers, which are kept for its lifetime and read on each get().
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerUseCase_Factory implements Factory<GetCustomerUseCase> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetCustomerUseCase_Factory(Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetCustomerUseCase get() {
    // The repository goes through the constructor while the idler is injected afterwards, so the
    // construct-then-inject order here is required.
    GetCustomerUseCase instance = newInstance(recordingsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetCustomerUseCase_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetCustomerUseCase_Factory(recordingsRepositoryProvider, resourcesIdlerProvider);
  }

  public static GetCustomerUseCase newInstance(RecordingsRepository recordingsRepository) {
    return new GetCustomerUseCase(recordingsRepository);
  }
}
