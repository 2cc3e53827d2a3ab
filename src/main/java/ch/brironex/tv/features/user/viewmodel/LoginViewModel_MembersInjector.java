/*
 * Completes a LoginViewModel built elsewhere by setting its inherited CombinedIdlingResources
 * field through BaseViewModel_MembersInjector. The value is taken from the stored provider at the
 * moment of injection.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public LoginViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers see only injectMembers and not
   * this concrete class.
   */
  public static MembersInjector<LoginViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new LoginViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
