/*
 * Builds GetRecordingIndicatorInteractor objects for Dagger. The indicator repository and
 * coroutine dispatcher go into the constructor, and then the resources idler and logger inherited
 * from the base interactor are set through BaseInteractor_MembersInjector. All four providers are
 * held from creation and asked again on every get call, so sharing between results comes only from
 * the providers' own scoping.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.IndicatorRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetRecordingIndicatorInteractor_Factory implements Factory<GetRecordingIndicatorInteractor> {
  private final Provider<IndicatorRepository> indicatorRepositoryProvider;

  /**
   * Unlike the idler and logger, the dispatcher is a constructor argument, so the object already
   * has it while it is being built.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetRecordingIndicatorInteractor_Factory(
      Provider<IndicatorRepository> indicatorRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.indicatorRepositoryProvider = indicatorRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GetRecordingIndicatorInteractor get() {
    // Java evaluates arguments left to right, so the repository provider is always asked before
    // the dispatcher provider, and both before the two field providers below.
    GetRecordingIndicatorInteractor instance = newInstance(indicatorRepositoryProvider.get(), coroutineDispatcherProvider.get());
    // These two calls happen after construction, so the idler and logger are not yet set while the
    // constructor runs.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static GetRecordingIndicatorInteractor_Factory create(
      Provider<IndicatorRepository> indicatorRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetRecordingIndicatorInteractor_Factory(indicatorRepositoryProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Builds the object with its two constructor arguments only, and leaves the idler and logger
   * fields unset by this method.
   */
  public static GetRecordingIndicatorInteractor newInstance(
      IndicatorRepository indicatorRepository, CoroutineDispatcher coroutineDispatcher) {
    return new GetRecordingIndicatorInteractor(indicatorRepository, coroutineDispatcher);
  }
}
