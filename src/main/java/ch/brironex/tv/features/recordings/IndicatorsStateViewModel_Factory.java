/*
 * Supplies IndicatorsStateViewModel instances. Each get() asks the create provider, then the
 * delete interactor provider, and builds the view model through newInstance. Only after that does
 * it ask the idling-resource provider and pass the value to BaseViewModel_MembersInjector. The
 * constructor and create only keep the providers, so no dependency is resolved before get() is
 * called.
 */
package ch.brironex.tv.features.recordings;

import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an IndicatorsStateViewModel from its interactors, then sets the idling resources the
 * base view model declares. Every get() produces a separate instance.
 */
public final class IndicatorsStateViewModel_Factory implements Factory<IndicatorsStateViewModel> {
  private final Provider<CreateRecordingInteractor> createRecordingInteractorProvider;

  private final Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  /**
   * Keeps the three providers as given; none of them is called here.
   */
  public IndicatorsStateViewModel_Factory(
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.createRecordingInteractorProvider = createRecordingInteractorProvider;
    this.deleteRecordingInteractorProvider = deleteRecordingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public IndicatorsStateViewModel get() {
    // Whether two view models share an interactor depends on how that interactor's provider is
    // bound, not on this factory.
    IndicatorsStateViewModel instance = newInstance(createRecordingInteractorProvider.get(), deleteRecordingInteractorProvider.get());
    // Set after construction, so the constructor cannot use the idling resources.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * Static entry point giving the same factory as the constructor.
   */
  public static IndicatorsStateViewModel_Factory create(
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new IndicatorsStateViewModel_Factory(createRecordingInteractorProvider, deleteRecordingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * This path skips idling-resource injection, so use get() when the field must be set.
   */
  public static IndicatorsStateViewModel newInstance(CreateRecordingInteractor createRecordingInteractor, DeleteRecordingInteractor deleteRecordingInteractor) {
    // Passes both interactors straight to the constructor, with no checks in between.
    return new IndicatorsStateViewModel(createRecordingInteractor, deleteRecordingInteractor);
  }
}
