/*
 * Creates LogInteractorImpl objects for Dagger. The LogService is passed to the constructor, then
 * two members, the idling resources and the Logger, are set through BaseInteractor_MembersInjector
 * rather than the use-case injector. newInstance covers only the constructor step.
 */
package ch.brironex.tv.domain.interactor.log;

import ch.brironex.tv.data.log.LogService;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogInteractorImpl_Factory implements Factory<LogInteractorImpl> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public LogInteractorImpl_Factory(Provider<LogService> logServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.logServiceProvider = logServiceProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LogInteractorImpl get() {
    LogInteractorImpl instance = newInstance(logServiceProvider.get());
    // Both member injections run only after the constructor returns. Until then the interactor has
    // neither the idler nor the logger set.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    // The logger is injected second. The two calls touch separate members, so their order here
    // does not depend on one another.
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LogInteractorImpl_Factory create(Provider<LogService> logServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new LogInteractorImpl_Factory(logServiceProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Returns an interactor whose idler and logger are still unset.
   * LogInteractorImpl_MembersInjector supplies both.
   */
  public static LogInteractorImpl newInstance(LogService logService) {
    return new LogInteractorImpl(logService);
  }
}
