/*
 * Sets the single injected field, the resources idler, on an existing
 * GetRecordingsIndicatorsUseCase through ResourceIdlingUseCase_MembersInjector. It matches the
 * step the factory runs after construction and leaves the constructor-supplied repository
 * untouched.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRecordingsIndicatorsUseCase_MembersInjector implements MembersInjector<GetRecordingsIndicatorsUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetRecordingsIndicatorsUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetRecordingsIndicatorsUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetRecordingsIndicatorsUseCase_MembersInjector(resourcesIdlerProvider);
  }

  /**
   * The provider is asked on every call, so injecting the same object again may swap in a
   * different idler.
   */
  @Override
  public void injectMembers(GetRecordingsIndicatorsUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
