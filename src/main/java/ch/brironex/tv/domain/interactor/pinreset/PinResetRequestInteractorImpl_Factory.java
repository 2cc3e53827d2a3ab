/*
 * Builds PinResetRequestInteractorImpl instances for Dagger. get() passes a pin reset service and
 * a coroutine dispatcher to the constructor, then sets the resources idler and logger through
 * BaseInteractor_MembersInjector. Unlike the input-data interactor's factory, it needs no feature
 * controller. Providers are stored at construction and resolved again on every get() call.
 */
package ch.brironex.tv.domain.interactor.pinreset;

import ch.brironex.tv.data.login.PinResetService;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PinResetRequestInteractorImpl_Factory implements Factory<PinResetRequestInteractorImpl> {
  /**
   * Stored unresolved, so creating the factory triggers no dependency lookups.
   */
  private final Provider<PinResetService> pinResetServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public PinResetRequestInteractorImpl_Factory(
      Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.pinResetServiceProvider = pinResetServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PinResetRequestInteractorImpl get() {
    // The constructor receives only the service and the dispatcher; the idler and logger are
    // base-class fields filled in on the next two lines.
    PinResetRequestInteractorImpl instance = newInstance(pinResetServiceProvider.get(), coroutineDispatcherProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PinResetRequestInteractorImpl_Factory create(
      Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new PinResetRequestInteractorImpl_Factory(pinResetServiceProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Constructs from resolved values but skips field injection, so the resulting instance has no
   * idler or logger set by this method.
   */
  public static PinResetRequestInteractorImpl newInstance(PinResetService pinResetService,
      CoroutineDispatcher coroutineDispatcher) {
    return new PinResetRequestInteractorImpl(pinResetService, coroutineDispatcher);
  }
}
