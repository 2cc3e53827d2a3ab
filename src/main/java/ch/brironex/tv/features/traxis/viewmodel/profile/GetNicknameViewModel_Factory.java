/*
 * Creates a GetNicknameViewModel. The nickname use case from one provider goes into the
 * constructor, and the combined idling resources from another provider are then set on the result
 * through BaseViewModel_MembersInjector. create only stores the providers in a new factory.
 * newInstance skips the injection step.
 */
package ch.brironex.tv.features.traxis.viewmodel.profile;

import ch.brironex.tv.domain.interactor.profile.GetNicknameUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNicknameViewModel_Factory implements Factory<GetNicknameViewModel> {
  private final Provider<GetNicknameUseCase> getNicknameUseCaseProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetNicknameViewModel_Factory(Provider<GetNicknameUseCase> getNicknameUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getNicknameUseCaseProvider = getNicknameUseCaseProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public GetNicknameViewModel get() {
    // Each get builds a new view model and asks the use case provider again, so any sharing of the
    // use case depends on that provider.
    GetNicknameViewModel instance = newInstance(getNicknameUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static GetNicknameViewModel_Factory create(
      Provider<GetNicknameUseCase> getNicknameUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetNicknameViewModel_Factory(getNicknameUseCaseProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Calling this directly yields an object without idling resources until something injects them.
   */
  public static GetNicknameViewModel newInstance(GetNicknameUseCase getNicknameUseCase) {
    return new GetNicknameViewModel(getNicknameUseCase);
  }
}
