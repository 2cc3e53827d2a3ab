/*
 * Supplies SearchEpgUseCase objects for Dagger in two steps. newInstance runs the four-argument
 * constructor, and then get() sets the idling-resource member through
 * ResourceIdlingUseCase_MembersInjector using the fifth provider. That member is not a constructor
 * argument, so an object made by calling newInstance alone has it unset until something injects
 * it, such as SearchEpgUseCase_MembersInjector. get() asks each provider once per call, in the
 * order the fields are declared.
 */
package ch.brironex.tv.domain.repository.epg;

import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchEpgUseCase_Factory implements Factory<SearchEpgUseCase> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<EpgServiceService> epgSearchServiceProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * This provider is not passed to the constructor; it is used only after construction to fill the
   * idler member.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public SearchEpgUseCase_Factory(Provider<ApiCaller> apiCallerProvider,
      Provider<EpgServiceService> epgSearchServiceProvider, Provider<TimeUtils> timeUtilsProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.epgSearchServiceProvider = epgSearchServiceProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public SearchEpgUseCase get() {
    SearchEpgUseCase instance = newInstance(apiCallerProvider.get(), epgSearchServiceProvider.get(), timeUtilsProvider.get(), channelRepositoryProvider.get());
    // This must run after construction because it writes into the object already built. Returning
    // before this line would leave the use case without its idling resource.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static SearchEpgUseCase_Factory create(Provider<ApiCaller> apiCallerProvider,
      Provider<EpgServiceService> epgSearchServiceProvider, Provider<TimeUtils> timeUtilsProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new SearchEpgUseCase_Factory(apiCallerProvider, epgSearchServiceProvider, timeUtilsProvider, channelRepositoryProvider, resourcesIdlerProvider);
  }

  public static SearchEpgUseCase newInstance(ApiCaller apiCaller,
      EpgServiceService epgSearchService, TimeUtils timeUtils,
      ChannelRepository channelRepository) {
    return new SearchEpgUseCase(apiCaller, epgSearchService, timeUtils, channelRepository);
  }
}
