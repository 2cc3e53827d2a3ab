/*
 * Creates LoginInteractor objects for Dagger from twelve providers. Ten values go to the
 * constructor: APIs, an ApiCaller, the database, several repositories and an I/O coroutine
 * dispatcher. The idler and Logger are then set through BaseInteractor_MembersInjector. LoginApi
 * is the only dependency passed as a Lazy, so it is not requested from its provider when the
 * interactor is built. create wraps the providers, and newInstance covers only construction.
 */
package ch.brironex.tv.domain.interactor.login;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.data.login.AuthenticateApi;
import ch.brironex.tv.data.login.LoginApi;
import ch.brironex.tv.data.onboarding.OnboardingRepository;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.BootRepository;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<AuthenticateApi> authenticateApiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<BootRepository> bootRepositoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Supplies the CoroutineDispatcher handed to LoginInteractor as its I/O dispatcher. Which
   * dispatcher this is depends on the binding behind the provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public LoginInteractor_Factory(Provider<LoginApi> loginApiProvider,
      Provider<AuthenticateApi> authenticateApiProvider, Provider<ApiCaller> apiCallerProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<BootRepository> bootRepositoryProvider, Provider<RouterApi> routerApiProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.loginApiProvider = loginApiProvider;
    this.authenticateApiProvider = authenticateApiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.bootRepositoryProvider = bootRepositoryProvider;
    this.routerApiProvider = routerApiProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoginInteractor get() {
    // DoubleCheck.lazy wraps the LoginApi provider so that provider.get() runs at most once, on
    // the first Lazy.get(), and the result is cached after that. If the interactor never calls it,
    // no LoginApi is created. Every other dependency is fetched eagerly at this point, in the
    // order the constructor declares.
    LoginInteractor instance = newInstance(DoubleCheck.lazy(loginApiProvider), authenticateApiProvider.get(), apiCallerProvider.get(), quicklineDataBaseProvider.get(), permRepositoryProvider.get(), bootRepositoryProvider.get(), routerApiProvider.get(), onboardingRepositoryProvider.get(), channelRepositoryProvider.get(), ioDispatcherProvider.get());
    // Runs after construction because the idler and logger are members of the base interactor, not
    // constructor parameters.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    // Without this call the returned interactor has no Logger set.
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LoginInteractor_Factory create(Provider<LoginApi> loginApiProvider,
      Provider<AuthenticateApi> authenticateApiProvider, Provider<ApiCaller> apiCallerProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<BootRepository> bootRepositoryProvider, Provider<RouterApi> routerApiProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new LoginInteractor_Factory(loginApiProvider, authenticateApiProvider, apiCallerProvider, quicklineDataBaseProvider, permRepositoryProvider, bootRepositoryProvider, routerApiProvider, onboardingRepositoryProvider, channelRepositoryProvider, ioDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Takes LoginApi already wrapped as a Lazy, so a direct caller must supply the Lazy itself. The
   * idler and logger are not set here.
   */
  public static LoginInteractor newInstance(Lazy<LoginApi> loginApi,
      AuthenticateApi authenticateApi, ApiCaller apiCaller, QuicklineDataBase quicklineDataBase,
      PermRepository permRepository, BootRepository bootRepository, RouterApi routerApi,
      OnboardingRepository onboardingRepository, ChannelRepository channelRepository,
      CoroutineDispatcher ioDispatcher) {
    return new LoginInteractor(loginApi, authenticateApi, apiCaller, quicklineDataBase, permRepository, bootRepository, routerApi, onboardingRepository, channelRepository, ioDispatcher);
  }
}
