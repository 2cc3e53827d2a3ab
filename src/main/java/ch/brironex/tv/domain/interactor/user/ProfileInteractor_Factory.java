/*
 * Builds ProfileInteractor objects from eleven providers. Nine of them feed the constructor
 * through newInstance, and the other two, the resources idler and the logger, are set afterwards
 * through BaseInteractor_MembersInjector. The constructor and create only store the providers, so
 * no dependency is requested until get runs. Each get then builds a new interactor and asks every
 * provider again, so whether two interactors share a repository or database depends on the
 * providers. Since the idler and logger arrive after the constructor returns, code inside the
 * constructor cannot use them.
 */
package ch.brironex.tv.domain.interactor.user;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.data.login.LoginApi;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.BootRepository;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.domain.repository.ProfileRepository;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<BootRepository> bootRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The eleven parameters are stored one to one, and create forwards its arguments to this
   * constructor by position in the same order.
   */
  public ProfileInteractor_Factory(Provider<LoginApi> loginApiProvider,
      Provider<ApiCaller> apiCallerProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<BootRepository> bootRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.loginApiProvider = loginApiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.bootRepositoryProvider = bootRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Java evaluates these arguments left to right, so the providers are asked in the listed
    // order, from the login API to the I/O dispatcher, and all of them before the idler and logger
    // providers. If any of them throws, get throws and no interactor is returned.
    ProfileInteractor instance = newInstance(loginApiProvider.get(), apiCallerProvider.get(), quicklineDataBaseProvider.get(), permRepositoryProvider.get(), recordingsRepositoryProvider.get(), bootRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), ioDispatcherProvider.get());
    // Member injection happens here rather than in newInstance. It repeats what
    // ProfileInteractor_MembersInjector does, so any change to the injected members must be made
    // in both places.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * This static helper has the same parameter list as the constructor; it calls no provider and
   * only wraps them.
   */
  public static ProfileInteractor_Factory create(Provider<LoginApi> loginApiProvider,
      Provider<ApiCaller> apiCallerProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<BootRepository> bootRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new ProfileInteractor_Factory(loginApiProvider, apiCallerProvider, quicklineDataBaseProvider, permRepositoryProvider, recordingsRepositoryProvider, bootRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, ioDispatcherProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Takes only the constructor dependencies. This method itself sets neither the idler nor the
   * logger; get adds them afterwards.
   */
  public static ProfileInteractor newInstance(LoginApi loginApi, ApiCaller apiCaller,
      QuicklineDataBase quicklineDataBase, PermRepository permRepository,
      RecordingsRepository recordingsRepository, BootRepository bootRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      CoroutineDispatcher ioDispatcher) {
    return new ProfileInteractor(loginApi, apiCaller, quicklineDataBase, permRepository, recordingsRepository, bootRepository, channelRepository, profileRepository, ioDispatcher);
  }
}
