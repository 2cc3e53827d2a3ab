/*
 * Produces a GetCustomerViewModel by passing the customer use case from its provider to the
 * constructor. It then sets combined idling resources from a second provider through
 * BaseViewModel_MembersInjector. create does nothing but store the two providers in a new factory.
 * newInstance runs the constructor step on its own.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings;

import ch.brironex.tv.domain.interactor.recordings.GetCustomerUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerViewModel_Factory implements Factory<GetCustomerViewModel> {
  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public GetCustomerViewModel_Factory(Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public GetCustomerViewModel get() {
    // Every call constructs a new view model and fetches the use case anew from its provider.
    GetCustomerViewModel instance = newInstance(getCustomerUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static GetCustomerViewModel_Factory create(
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new GetCustomerViewModel_Factory(getCustomerUseCaseProvider, combinedIdlingResourcesProvider);
  }

  /**
   * The result has no idling resources yet, since that field is set only by the injection that get
   * performs afterwards.
   */
  public static GetCustomerViewModel newInstance(GetCustomerUseCase getCustomerUseCase) {
    return new GetCustomerViewModel(getCustomerUseCase);
  }
}
