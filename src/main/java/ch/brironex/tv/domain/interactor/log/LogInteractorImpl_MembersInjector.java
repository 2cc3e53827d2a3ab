/*
 * Sets the idling resources and Logger members on a LogInteractorImpl created elsewhere, using
 * BaseInteractor_MembersInjector for both. It mirrors the member steps that
 * LogInteractorImpl_Factory performs after construction.
 */
package ch.brironex.tv.domain.interactor.log;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogInteractorImpl_MembersInjector implements MembersInjector<LogInteractorImpl> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public LogInteractorImpl_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LogInteractorImpl> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new LogInteractorImpl_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(LogInteractorImpl instance) {
    // Each injectMembers call reads both providers anew. Every instance therefore gets whatever
    // the providers return at that moment.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
