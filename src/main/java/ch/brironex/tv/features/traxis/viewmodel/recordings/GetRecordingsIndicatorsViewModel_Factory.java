/*
 * Constructs a GetRecordingsIndicatorsViewModel from the indicators use case supplied by one
 * provider. It then sets combined idling resources supplied by a second provider through
 * BaseViewModel_MembersInjector. The static create only keeps the two providers in a new factory.
 * newInstance runs the constructor without the injection, so an object built that way lacks the
 * idling resources until they are injected.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.domain.interactor.recordings.GetRecordingsIndicatorsUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecordingsIndicatorsViewModel_Factory implements Factory<GetRecordingsIndicatorsViewModel> {
  private final Provider<GetRecordingsIndicatorsUseCase> getRecordingsIndicatorsUseCaseProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetRecordingsIndicatorsViewModel_Factory(
      Provider<GetRecordingsIndicatorsUseCase> getRecordingsIndicatorsUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getRecordingsIndicatorsUseCaseProvider = getRecordingsIndicatorsUseCaseProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public GetRecordingsIndicatorsViewModel get() {
    // Both providers are asked again on each get, so this factory never caches a view model or a
    // use case itself.
    GetRecordingsIndicatorsViewModel instance = newInstance(getRecordingsIndicatorsUseCaseProvider.get());
    // This call must follow construction because it sets a field on the finished object, and the
    // constructor runs before the field holds anything.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static GetRecordingsIndicatorsViewModel_Factory create(
      Provider<GetRecordingsIndicatorsUseCase> getRecordingsIndicatorsUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetRecordingsIndicatorsViewModel_Factory(getRecordingsIndicatorsUseCaseProvider, combinedIdlingResourcesProvider);
  }

  public static GetRecordingsIndicatorsViewModel newInstance(
      GetRecordingsIndicatorsUseCase getRecordingsIndicatorsUseCase) {
    return new GetRecordingsIndicatorsViewModel(getRecordingsIndicatorsUseCase);
  }
}
