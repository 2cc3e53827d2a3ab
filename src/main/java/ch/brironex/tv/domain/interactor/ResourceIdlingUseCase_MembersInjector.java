/*
 * Sets the resourcesIdler field of a ResourceIdlingUseCase after it has been built. injectMembers
 * reads the provider once per call and hands the value to the static injectResourcesIdler. The
 * use-case factories in the channels package call that method directly too.
 */
package ch.brironex.tv.domain.interactor;

import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceIdlingUseCase_MembersInjector implements MembersInjector<ResourceIdlingUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public ResourceIdlingUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<ResourceIdlingUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new ResourceIdlingUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(ResourceIdlingUseCase instance) {
    injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }

  public static void injectResourcesIdler(ResourceIdlingUseCase instance,
      CombinedIdlingResources resourcesIdler) {
    // Plain field write; any earlier value on the instance is replaced.
    instance.resourcesIdler = resourcesIdler;
  }
}
