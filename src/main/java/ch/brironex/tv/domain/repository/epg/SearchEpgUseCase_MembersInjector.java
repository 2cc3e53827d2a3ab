/*
 * Fills the idling-resource member of an existing SearchEpgUseCase by delegating to
 * ResourceIdlingUseCase_MembersInjector, the same step SearchEpgUseCase_Factory.get() runs after
 * construction. Each injectMembers call takes a fresh value from the provider.
 */
package ch.brironex.tv.domain.repository.epg;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchEpgUseCase_MembersInjector implements MembersInjector<SearchEpgUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public SearchEpgUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<SearchEpgUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new SearchEpgUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(SearchEpgUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
