/*
 * Sets the resources idler on a ClearRecordingOptInDateUseCase built elsewhere, fetching it from
 * the provider each time injectMembers runs. It performs the same single injection step as the
 * factory's get() and leaves alone the repository, which only the constructor takes.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearRecordingOptInDateUseCase_MembersInjector implements MembersInjector<ClearRecordingOptInDateUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public ClearRecordingOptInDateUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<ClearRecordingOptInDateUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new ClearRecordingOptInDateUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(ClearRecordingOptInDateUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
