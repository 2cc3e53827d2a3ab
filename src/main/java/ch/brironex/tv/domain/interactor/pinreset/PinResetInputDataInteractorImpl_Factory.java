/*
 * Builds PinResetInputDataInteractorImpl instances for Dagger. get() pulls a feature controller, a
 * pin reset service and a coroutine dispatcher from its providers and passes them to the
 * constructor. It then sets the resources idler and logger through BaseInteractor_MembersInjector.
 * Each get() call asks every provider again, so whether instances or their dependencies are shared
 * depends on the providers passed to create.
 */
package ch.brironex.tv.domain.interactor.pinreset;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.login.PinResetService;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PinResetInputDataInteractorImpl_Factory implements Factory<PinResetInputDataInteractorImpl> {
  /**
   * Held unresolved; a provider is only asked for a value when get() runs, not when the factory is
   * built.
   */
  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<PinResetService> pinResetServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public PinResetInputDataInteractorImpl_Factory(
      Provider<FeatureController> featureControllerProvider,
      Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.featureControllerProvider = featureControllerProvider;
    this.pinResetServiceProvider = pinResetServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PinResetInputDataInteractorImpl get() {
    // Only three of the five dependencies go to the constructor; the other two are base interactor
    // fields set on the next lines, so the instance is incomplete until they run.
    PinResetInputDataInteractorImpl instance = newInstance(featureControllerProvider.get(), pinResetServiceProvider.get(), coroutineDispatcherProvider.get());
    // Field injection needs an existing instance, so it must follow construction; the idler is
    // written before the logger.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PinResetInputDataInteractorImpl_Factory create(
      Provider<FeatureController> featureControllerProvider,
      Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new PinResetInputDataInteractorImpl_Factory(featureControllerProvider, pinResetServiceProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Builds an instance from already resolved values but sets neither the idler nor the logger, so
   * a caller using it directly must inject those itself.
   */
  public static PinResetInputDataInteractorImpl newInstance(
      FeatureController featureController, PinResetService pinResetService,
      CoroutineDispatcher coroutineDispatcher) {
    return new PinResetInputDataInteractorImpl(featureController, pinResetService, coroutineDispatcher);
  }
}
