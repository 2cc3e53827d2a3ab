/*
 * Builds GetChannelWithEventsByDayUseCase in two steps. newInstance hands the channels repository
 * to the constructor, then get() writes the idling-resources field via
 * ResourceIdlingUseCase_MembersInjector. Both providers are read once per get(), repository first,
 * so every call returns a separate instance.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelWithEventsByDayUseCase_Factory implements Factory<GetChannelWithEventsByDayUseCase> {
  private final Provider<ChannelsTraxisRepository> channelsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetChannelWithEventsByDayUseCase_Factory(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetChannelWithEventsByDayUseCase get() {
    // The idler is a field handled through the base type, so it can only be set after the object
    // exists.
    GetChannelWithEventsByDayUseCase instance = newInstance(channelsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetChannelWithEventsByDayUseCase_Factory create(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetChannelWithEventsByDayUseCase_Factory(channelsRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Skips field injection; callers using this directly must set resourcesIdler themselves.
   */
  public static GetChannelWithEventsByDayUseCase newInstance(
      ChannelsTraxisRepository channelsRepository) {
    return new GetChannelWithEventsByDayUseCase(channelsRepository);
  }
}
