/*
 * Builds QlPlayerViewModel objects for Dagger. get resolves the time, create-recording and
 * delete-recording providers and passes them to the view model's constructor through newInstance.
 * It then sets the CombinedIdlingResources member through BaseViewModel_MembersInjector. Four
 * providers are stored, but only three feed the constructor; the fourth is used only for that
 * member injection after construction.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.analytics.TimeProvider;
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * TimeProvider here is ch.brironex.tv.analytics.TimeProvider, not the player TimeProvider the
 * middleware factories use.
 */
public final class QlPlayerViewModel_Factory implements Factory<QlPlayerViewModel> {
  private final Provider<TimeProvider> timeProvider;

  private final Provider<CreateRecordingInteractor> createRecordingInteractorProvider;

  private final Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public QlPlayerViewModel_Factory(Provider<TimeProvider> timeProvider,
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.timeProvider = timeProvider;
    this.createRecordingInteractorProvider = createRecordingInteractorProvider;
    this.deleteRecordingInteractorProvider = deleteRecordingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public QlPlayerViewModel get() {
    // The three constructor arguments are resolved in constructor order: time provider, create
    // interactor, delete interactor. CombinedIdlingResources is not one of them.
    QlPlayerViewModel instance = newInstance(timeProvider.get(), createRecordingInteractorProvider.get(), deleteRecordingInteractorProvider.get());
    // The idling resources member is set only after the QlPlayerViewModel constructor has
    // returned. It is therefore still unset while that constructor runs.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static QlPlayerViewModel_Factory create(Provider<TimeProvider> timeProvider,
      Provider<CreateRecordingInteractor> createRecordingInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new QlPlayerViewModel_Factory(timeProvider, createRecordingInteractorProvider, deleteRecordingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * newInstance performs construction only. A view model obtained this way has no
   * CombinedIdlingResources set unless QlPlayerViewModel_MembersInjector or the base injector is
   * applied afterwards.
   */
  public static QlPlayerViewModel newInstance(TimeProvider timeProvider,
      CreateRecordingInteractor createRecordingInteractor,
      DeleteRecordingInteractor deleteRecordingInteractor) {
    return new QlPlayerViewModel(timeProvider, createRecordingInteractor, deleteRecordingInteractor);
  }
}
