/*
 * Builds ChannelRepositoryImpl instances for Dagger from five providers. get() resolves four of
 * them at call time but hands the ChannelsMsRepository provider itself to the constructor, so the
 * repository decides when, and how often, to obtain that dependency. create() makes the factory
 * from the providers, and newInstance() is the plain constructor call that get() delegates to.
 * Nothing is cached here: each get() returns a new repository.
 */
package ch.brironex.tv.domain.repository;

import ch.brironex.tv.data.channels.ChannelsMsRepository;
import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.logger.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelRepositoryImpl_Factory implements Factory<ChannelRepositoryImpl> {
  private final Provider<ChannelsTraxisRepository> channelsTraxisRepositoryProvider;

  /**
   * Unlike the other four fields, this provider is never resolved here. get() passes it along
   * unchanged.
   */
  private final Provider<ChannelsMsRepository> channelsMsRepositoryProviderProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public ChannelRepositoryImpl_Factory(Provider<ChannelsTraxisRepository> channelsTraxisRepositoryProvider, Provider<ChannelsMsRepository> channelsMsRepositoryProviderProvider, Provider<QuicklineDataBase> quicklineDataBaseProvider, Provider<PermRepository> permRepositoryProvider, Provider<Logger> loggerProvider) {
    this.channelsTraxisRepositoryProvider = channelsTraxisRepositoryProvider;
    this.channelsMsRepositoryProviderProvider = channelsMsRepositoryProviderProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ChannelRepositoryImpl get() {
    // Changing the second argument to a resolved value would also need a matching change to the
    // ChannelRepositoryImpl constructor, which newInstance mirrors.
    return newInstance(channelsTraxisRepositoryProvider.get(), channelsMsRepositoryProviderProvider, quicklineDataBaseProvider.get(), permRepositoryProvider.get(), loggerProvider.get());
  }

  public static ChannelRepositoryImpl_Factory create(Provider<ChannelsTraxisRepository> channelsTraxisRepositoryProvider, Provider<ChannelsMsRepository> channelsMsRepositoryProviderProvider, Provider<QuicklineDataBase> quicklineDataBaseProvider, Provider<PermRepository> permRepositoryProvider, Provider<Logger> loggerProvider) {
    return new ChannelRepositoryImpl_Factory(channelsTraxisRepositoryProvider, channelsMsRepositoryProviderProvider, quicklineDataBaseProvider, permRepositoryProvider, loggerProvider);
  }

  /**
   * The parameter types match the constructor one for one, so callers that already hold resolved
   * objects can build the repository without any providers.
   */
  public static ChannelRepositoryImpl newInstance(ChannelsTraxisRepository channelsTraxisRepository, Provider<ChannelsMsRepository> channelsMsRepositoryProvider, QuicklineDataBase quicklineDataBase, PermRepository permRepository, Logger logger) {
    return new ChannelRepositoryImpl(channelsTraxisRepository, channelsMsRepositoryProvider, quicklineDataBase, permRepository, logger);
  }
}
