/*
 * Sets the resources idler and then the logger on an existing GetRecordingIndicatorInteractor
 * through BaseInteractor_MembersInjector, the same two steps the factory runs after construction.
 * The repository and dispatcher are not set here because they are constructor arguments.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRecordingIndicatorInteractor_MembersInjector implements MembersInjector<GetRecordingIndicatorInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetRecordingIndicatorInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<GetRecordingIndicatorInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetRecordingIndicatorInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Both providers are asked on every call, so repeated injection may install different idler and
   * logger objects if the providers are unscoped.
   */
  @Override
  public void injectMembers(GetRecordingIndicatorInteractor instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
