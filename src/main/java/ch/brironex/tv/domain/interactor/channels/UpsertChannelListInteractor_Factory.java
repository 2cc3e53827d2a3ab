/*
 * Builds UpsertChannelListInteractor objects. get() resolves the database, the channel repository
 * and the permission repository from their providers and passes them to the constructor through
 * newInstance. It then fills in the resources idler and the logger through
 * BaseInteractor_MembersInjector. The five providers are kept as given, and every get() asks each
 * of them again and returns a new interactor, so nothing is cached here.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpsertChannelListInteractor_Factory implements Factory<UpsertChannelListInteractor> {
  /**
   * The first three providers feed the constructor, and their order in newInstance must match the
   * interactor constructor's parameter order.
   */
  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<ChannelsTraxisRepository> channelsRepositoryProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  /**
   * This provider and the logger provider are not constructor inputs; they serve only the field
   * injection that follows construction.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public UpsertChannelListInteractor_Factory(Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UpsertChannelListInteractor get() {
    // Construction comes before injection, so this factory has not yet supplied the idler or the
    // logger while the constructor runs. Arguments are evaluated left to right, and a provider
    // that throws stops get() before any injection happens.
    UpsertChannelListInteractor instance = newInstance(quicklineDataBaseProvider.get(), channelsRepositoryProvider.get(), permRepositoryProvider.get());
    // The resources idler is injected before the logger, and both helpers act on the instance that
    // was just built.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, keeping the same five providers in the same order.
   */
  public static UpsertChannelListInteractor_Factory create(
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new UpsertChannelListInteractor_Factory(quicklineDataBaseProvider, channelsRepositoryProvider, permRepositoryProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * This is only the constructor call, with no injection, so an object made here has neither an
   * idler nor a logger from this class.
   */
  public static UpsertChannelListInteractor newInstance(QuicklineDataBase quicklineDataBase,
      ChannelsTraxisRepository channelsRepository, PermRepository permRepository) {
    return new UpsertChannelListInteractor(quicklineDataBase, channelsRepository, permRepository);
  }
}
