/*
 * Builds a RecordingCreationViewModel from an interactor taken from a provider and a
 * SavedStateHandle passed in by the caller at build time, then sets combined idling resources on
 * the result. Because get needs that handle as an argument, this class does not implement the
 * no-argument Factory interface. RecordingCreationViewModel_Factory_Impl wraps it to offer a
 * create(SavedStateHandle) method instead.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import androidx.lifecycle.SavedStateHandle;

import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecordingCreationViewModel_Factory {
  private final Provider<CreateRecordingInteractor> createRecordingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public RecordingCreationViewModel_Factory(
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.createRecordingInteractorProvider = createRecordingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * The handle goes to the constructor unchanged, while the interactor and the idling resources
   * come from the stored providers, which are asked again on each call.
   */
  public RecordingCreationViewModel get(SavedStateHandle savedStateHandle) {
    RecordingCreationViewModel instance = newInstance(createRecordingInteractorProvider.get(), savedStateHandle);
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static RecordingCreationViewModel_Factory create(
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new RecordingCreationViewModel_Factory(createRecordingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * The interactor comes first and the handle second in the constructor call. This step leaves the
   * idling resources unset.
   */
  public static RecordingCreationViewModel newInstance(
      CreateRecordingInteractor createRecordingInteractor, SavedStateHandle savedStateHandle) {
    return new RecordingCreationViewModel(createRecordingInteractor, savedStateHandle);
  }
}
