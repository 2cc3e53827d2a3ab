/*
 * Creates GetEventUseCase objects for Dagger. The events and recordings repositories and a
 * FeatureController are passed to the constructor, then the idling resources member is set through
 * ResourceIdlingUseCase_MembersInjector. create builds the factory from four providers, and
 * newInstance runs only the constructor and skips the idler.
 */
package ch.brironex.tv.domain.interactor.events;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.EventsRepository;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventUseCase_Factory implements Factory<GetEventUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetEventUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetEventUseCase get() {
    // Argument order follows the GetEventUseCase constructor, reached through newInstance: events
    // repository, recordings repository, then FeatureController. Each get() pulls fresh values
    // from all three providers.
    GetEventUseCase instance = newInstance(eventsRepositoryProvider.get(), recordingsRepositoryProvider.get(), featureControllerProvider.get());
    // Member injection must follow construction. Returning before this line would hand out a use
    // case without its CombinedIdlingResources.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetEventUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetEventUseCase_Factory(eventsRepositoryProvider, recordingsRepositoryProvider, featureControllerProvider, resourcesIdlerProvider);
  }

  /**
   * Does not set the idler. Callers using this directly need GetEventUseCase_MembersInjector or an
   * explicit injectResourcesIdler call afterwards.
   */
  public static GetEventUseCase newInstance(EventsRepository eventsRepository,
      RecordingsRepository recordingsRepository, FeatureController featureController) {
    return new GetEventUseCase(eventsRepository, recordingsRepository, featureController);
  }
}
