/*
 * A graph obtains this factory through create, which stores four providers. Each get() resolves
 * three of them for the constructor through newInstance, then resolves the fourth and writes it
 * through BaseViewModel_MembersInjector. newInstance is static, so a caller that already holds the
 * three interactors can build the view model without any providers.
 */
package ch.brironex.tv.features.recordings;

import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SeriesDetailsViewModel from its interactors, then sets the idling resources the base
 * view model declares. Every get() produces a separate instance.
 */
public final class SeriesDetailsViewModel_Factory implements Factory<SeriesDetailsViewModel> {
  /**
   * Called anew on each get(). This factory caches no resolved interactor, so whether the same one
   * comes back depends on the provider's own binding.
   */
  private final Provider<GetRecordingsInteractor> getRecordingsInteractorProvider;

  private final Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

  private final Provider<GetQuotaInfoInteractor> getQuotaInfoInteractorProvider;

  /**
   * Kept apart from the three constructor providers because it fills a base-class field, not a
   * constructor argument. It is resolved only after the constructor has returned.
   */
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public SeriesDetailsViewModel_Factory(
      Provider<GetRecordingsInteractor> getRecordingsInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<GetQuotaInfoInteractor> getQuotaInfoInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getRecordingsInteractorProvider = getRecordingsInteractorProvider;
    this.deleteRecordingInteractorProvider = deleteRecordingInteractorProvider;
    this.getQuotaInfoInteractorProvider = getQuotaInfoInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public SeriesDetailsViewModel get() {
    // The three providers are called in constructor order (recordings, deletion, quota), once per
    // get().
    SeriesDetailsViewModel instance = newInstance(getRecordingsInteractorProvider.get(), deleteRecordingInteractorProvider.get(), getQuotaInfoInteractorProvider.get());
    // Set after construction, so the constructor cannot use the idling resources.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * Adds no caching and only forwards to the constructor, so each call yields a distinct factory.
   */
  public static SeriesDetailsViewModel_Factory create(
      Provider<GetRecordingsInteractor> getRecordingsInteractorProvider,
      Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider,
      Provider<GetQuotaInfoInteractor> getQuotaInfoInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new SeriesDetailsViewModel_Factory(getRecordingsInteractorProvider, deleteRecordingInteractorProvider, getQuotaInfoInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * This path skips idling-resource injection, so use get() when the field must be set.
   */
  public static SeriesDetailsViewModel newInstance(GetRecordingsInteractor getRecordingsInteractor, DeleteRecordingInteractor deleteRecordingInteractor, GetQuotaInfoInteractor getQuotaInfoInteractor) {
    // Passes its arguments to the constructor unchanged, with no checks of its own.
    return new SeriesDetailsViewModel(getRecordingsInteractor, deleteRecordingInteractor, getQuotaInfoInteractor);
  }
}
