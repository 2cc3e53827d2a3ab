/*
 * Builds EventDetailsViewModel objects that need a SavedStateHandle passed in at creation time,
 * alongside six dependencies supplied by providers. get takes the handle from the caller and pulls
 * the event details, recording indicator, create recording and delete recording interactors, plus
 * the permission repository and feature controller, from their providers. It constructs the view
 * model through newInstance and then sets the inherited idling resources field through
 * BaseViewModel_MembersInjector before returning. The class implements no Dagger interface itself;
 * EventDetailsViewModel_Factory_Impl wraps it to expose create(SavedStateHandle).
 */
package ch.brironex.tv.features.detail;

import androidx.lifecycle.SavedStateHandle;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor;
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingIndicatorInteractor;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import javax.inject.Provider;

public final class EventDetailsViewModel_Factory {
  private final Provider<EventDetailsInteractor> eventDetailsInteractorProvider;

  private final Provider<GetRecordingIndicatorInteractor> getRecordingIndicatorInteractorProvider;

  private final Provider<CreateRecordingInteractor> createRecordingInteractorProvider;

  private final Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<FeatureController> featureControllerProvider;

  /**
   * This provider is not used for a constructor argument. It feeds the base class field that get
   * sets after construction.
   */
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public EventDetailsViewModel_Factory(
      Provider<EventDetailsInteractor> eventDetailsInteractorProvider,
      Provider<GetRecordingIndicatorInteractor> getRecordingIndicatorInteractorProvider,
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.eventDetailsInteractorProvider = eventDetailsInteractorProvider;
    this.getRecordingIndicatorInteractorProvider = getRecordingIndicatorInteractorProvider;
    this.createRecordingInteractorProvider = createRecordingInteractorProvider;
    this.deleteRecordingInteractorProvider = deleteRecordingInteractorProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * The handle is the only input not held as a provider, so each caller supplies its own. Every
   * call builds a new view model and queries each of the seven providers once.
   */
  public EventDetailsViewModel get(SavedStateHandle savedStateHandle) {
    EventDetailsViewModel instance = newInstance(savedStateHandle, eventDetailsInteractorProvider.get(), getRecordingIndicatorInteractorProvider.get(), createRecordingInteractorProvider.get(), deleteRecordingInteractorProvider.get(), permRepositoryProvider.get(), featureControllerProvider.get());
    // This runs after construction, so the view model's constructor cannot rely on the idling
    // resources being set. Anything needed during construction must arrive through the constructor
    // arguments.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static EventDetailsViewModel_Factory create(
      Provider<EventDetailsInteractor> eventDetailsInteractorProvider,
      Provider<GetRecordingIndicatorInteractor> getRecordingIndicatorInteractorProvider,
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new EventDetailsViewModel_Factory(eventDetailsInteractorProvider, getRecordingIndicatorInteractorProvider, createRecordingInteractorProvider, deleteRecordingInteractorProvider, permRepositoryProvider, featureControllerProvider, combinedIdlingResourcesProvider);
  }

  /**
   * The argument order must match EventDetailsViewModel's constructor. This path skips the idling
   * resources injection, so a caller using it directly must set that field separately, for example
   * with BaseViewModel_MembersInjector.
   */
  public static EventDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      EventDetailsInteractor eventDetailsInteractor,
      GetRecordingIndicatorInteractor getRecordingIndicatorInteractor,
      CreateRecordingInteractor createRecordingInteractor,
      DeleteRecordingInteractor deleteRecordingInteractor, PermRepository permRepository,
      FeatureController featureController) {
    return new EventDetailsViewModel(savedStateHandle, eventDetailsInteractor, getRecordingIndicatorInteractor, createRecordingInteractor, deleteRecordingInteractor, permRepository, featureController);
  }
}
