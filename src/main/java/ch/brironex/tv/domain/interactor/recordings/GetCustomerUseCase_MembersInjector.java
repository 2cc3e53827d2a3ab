/*
 * Sets the resources idler on a GetCustomerUseCase created outside this injector, reading the
 * provider at each injectMembers call and passing the value to
 * ResourceIdlingUseCase_MembersInjector. It covers the same post-construction step as the
 * factory's get() and leaves alone the repository, which the constructor supplies.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCustomerUseCase_MembersInjector implements MembersInjector<GetCustomerUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetCustomerUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetCustomerUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetCustomerUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetCustomerUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
