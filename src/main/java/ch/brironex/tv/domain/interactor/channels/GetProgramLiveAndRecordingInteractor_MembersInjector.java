/*
 * Fills the inherited resourcesIdler and logger fields on an existing
 * GetProgramLiveAndRecordingInteractor by forwarding to the static BaseInteractor_MembersInjector
 * setters. The channels repository is not part of this path; it reaches the object only through
 * its constructor.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProgramLiveAndRecordingInteractor_MembersInjector implements MembersInjector<GetProgramLiveAndRecordingInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetProgramLiveAndRecordingInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<GetProgramLiveAndRecordingInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetProgramLiveAndRecordingInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(GetProgramLiveAndRecordingInteractor instance) {
    // Idler first, then logger, the same order the factory's get() uses; each call fetches fresh
    // provider values.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
