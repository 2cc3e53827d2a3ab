/*
 * Builds DeleteChannelListsInteractor. newInstance passes the database and the channels repository
 * to the constructor. get() then fills the idling-resources and logger fields through the
 * BaseInteractor_MembersInjector setters. The four providers come from create() or the constructor
 * and are each read once per get(), in field order, so every call yields a new, fully set
 * instance.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteChannelListsInteractor_Factory implements Factory<DeleteChannelListsInteractor> {
  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<ChannelsTraxisRepository> channelsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  /**
   * The logger provider is read last, after the database, repository and idler providers.
   */
  private final Provider<Logger> loggerProvider;

  public DeleteChannelListsInteractor_Factory(
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeleteChannelListsInteractor get() {
    // The database and repository arrive through the constructor; the idler and logger are
    // inherited fields written afterward.
    DeleteChannelListsInteractor instance = newInstance(quicklineDataBaseProvider.get(), channelsRepositoryProvider.get());
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static DeleteChannelListsInteractor_Factory create(
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new DeleteChannelListsInteractor_Factory(quicklineDataBaseProvider, channelsRepositoryProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Builds an instance from constructor arguments only; resourcesIdler and logger stay unset
   * unless the caller injects them.
   */
  public static DeleteChannelListsInteractor newInstance(QuicklineDataBase quicklineDataBase,
      ChannelsTraxisRepository channelsRepository) {
    return new DeleteChannelListsInteractor(quicklineDataBase, channelsRepository);
  }
}
