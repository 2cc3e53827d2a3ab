/*
 * Sets the resources idler on an existing CallKeepAliveUseCase by delegating to
 * ResourceIdlingUseCase_MembersInjector; it is the only member this injector handles.
 */
package ch.brironex.tv.domain.interactor.playlist;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallKeepAliveUseCase_MembersInjector implements MembersInjector<CallKeepAliveUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public CallKeepAliveUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<CallKeepAliveUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new CallKeepAliveUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(CallKeepAliveUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
