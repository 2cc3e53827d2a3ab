/*
 * Creates GetEventByChannelAndTimeUseCase objects for Dagger. Three repositories go to the
 * constructor. The combined idling resources object is set afterwards through
 * ResourceIdlingUseCase_MembersInjector. The static create method wraps four providers in a
 * factory, while newInstance only runs the constructor, so its result still lacks the idler.
 */
package ch.brironex.tv.domain.interactor.events;

import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.EventsRepository;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventByChannelAndTimeUseCase_Factory implements Factory<GetEventByChannelAndTimeUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetEventByChannelAndTimeUseCase_Factory(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetEventByChannelAndTimeUseCase get() {
    // Each call asks every provider for a value and constructs a new use case. Whether the
    // repositories are shared between calls depends on how the providers passed in are scoped.
    GetEventByChannelAndTimeUseCase instance = newInstance(eventsRepositoryProvider.get(), permRepositoryProvider.get(), channelRepositoryProvider.get());
    // Runs after construction because the idler is a member rather than a constructor argument.
    // Without this step the use case is returned with no CombinedIdlingResources set.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetEventByChannelAndTimeUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetEventByChannelAndTimeUseCase_Factory(eventsRepositoryProvider, permRepositoryProvider, channelRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Constructor-only path for callers that already hold the three repositories. The idler must
   * still be injected separately, for example through
   * GetEventByChannelAndTimeUseCase_MembersInjector.
   */
  public static GetEventByChannelAndTimeUseCase newInstance(EventsRepository eventsRepository,
      PermRepository permRepository, ChannelRepository channelRepository) {
    return new GetEventByChannelAndTimeUseCase(eventsRepository, permRepository, channelRepository);
  }
}
