/*
 * Builds GetProgramLiveAndRecordingInteractor. newInstance passes the channels repository to the
 * constructor. get() then writes the inherited resourcesIdler and logger fields through the
 * BaseInteractor_MembersInjector setters. Each get() reads the three providers once, in field
 * order, and returns a new instance; create() only wraps the providers.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProgramLiveAndRecordingInteractor_Factory implements Factory<GetProgramLiveAndRecordingInteractor> {
  private final Provider<ChannelsTraxisRepository> channelsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetProgramLiveAndRecordingInteractor_Factory(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GetProgramLiveAndRecordingInteractor get() {
    // Only the repository is a constructor argument; the other two dependencies are fields set on
    // the built object.
    GetProgramLiveAndRecordingInteractor instance = newInstance(channelsRepositoryProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static GetProgramLiveAndRecordingInteractor_Factory create(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new GetProgramLiveAndRecordingInteractor_Factory(channelsRepositoryProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Returns an instance whose idler and logger are still unset; get() is the path that fills them.
   */
  public static GetProgramLiveAndRecordingInteractor newInstance(
      ChannelsTraxisRepository channelsRepository) {
    return new GetProgramLiveAndRecordingInteractor(channelsRepository);
  }
}
