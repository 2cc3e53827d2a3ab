/*
 * Creates a RecordingsDeletionViewModel around a deletion interactor taken from one provider. It
 * then sets combined idling resources from a second provider through
 * BaseViewModel_MembersInjector. create just stores the two providers in a new factory.
 * newInstance performs only the constructor step.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingsDeletionViewModel_Factory implements Factory<RecordingsDeletionViewModel> {
  private final Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public RecordingsDeletionViewModel_Factory(
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.deleteRecordingInteractorProvider = deleteRecordingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public RecordingsDeletionViewModel get() {
    // Each get yields a new view model, and the interactor is requested anew from its provider
    // every time.
    RecordingsDeletionViewModel instance = newInstance(deleteRecordingInteractorProvider.get());
    // This step runs after the constructor returns, because it sets a field on the finished
    // object.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static RecordingsDeletionViewModel_Factory create(
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new RecordingsDeletionViewModel_Factory(deleteRecordingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Use this alone only if something else will inject the idling resources, since it leaves them
   * unset.
   */
  public static RecordingsDeletionViewModel newInstance(
      DeleteRecordingInteractor deleteRecordingInteractor) {
    return new RecordingsDeletionViewModel(deleteRecordingInteractor);
  }
}
