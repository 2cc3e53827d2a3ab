/*
 * Builds GetMainUserInfoInteractor instances for Dagger. get() takes a PinResetService and a
 * CoroutineDispatcher from their providers for the constructor, then sets the resources idler and
 * the logger through BaseInteractor_MembersInjector. create() wraps the four providers in a
 * factory, and newInstance() is the construction step alone, which works without providers.
 */
package ch.brironex.tv.domain.interactor.profile;

import ch.brironex.tv.data.login.PinResetService;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMainUserInfoInteractor_Factory implements Factory<GetMainUserInfoInteractor> {
  private final Provider<PinResetService> pinResetServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetMainUserInfoInteractor_Factory(Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.pinResetServiceProvider = pinResetServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GetMainUserInfoInteractor get() {
    // Construction has to come first because both inject calls need the finished object. Every
    // provider is read again on each get() call, and a new interactor is built each time; whether
    // its dependencies are shared between calls depends on the providers.
    GetMainUserInfoInteractor instance = newInstance(pinResetServiceProvider.get(), coroutineDispatcherProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static GetMainUserInfoInteractor_Factory create(
      Provider<PinResetService> pinResetServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetMainUserInfoInteractor_Factory(pinResetServiceProvider, coroutineDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * newInstance passes only the two constructor arguments. The idler and the logger are set by
   * get() or by the members injector, not here.
   */
  public static GetMainUserInfoInteractor newInstance(PinResetService pinResetService,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetMainUserInfoInteractor(pinResetService, coroutineDispatcher);
  }
}
