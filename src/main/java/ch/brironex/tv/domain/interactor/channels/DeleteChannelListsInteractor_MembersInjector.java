/*
 * Fills the two inherited fields, resourcesIdler and logger, on an existing
 * DeleteChannelListsInteractor by forwarding to the static BaseInteractor_MembersInjector setters.
 * The database and repository are not part of this path; they reach the object only through its
 * constructor.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteChannelListsInteractor_MembersInjector implements MembersInjector<DeleteChannelListsInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public DeleteChannelListsInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<DeleteChannelListsInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new DeleteChannelListsInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(DeleteChannelListsInteractor instance) {
    // Idler first, then logger, the same order the factory's get() uses; each call fetches fresh
    // provider values.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
