/*
 * Sets the CombinedIdlingResources member on an existing QlPlayerViewModel by delegating to
 * BaseViewModel_MembersInjector. This is the post-construction step that
 * QlPlayerViewModel_Factory's get also performs.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QlPlayerViewModel_MembersInjector implements MembersInjector<QlPlayerViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public QlPlayerViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<QlPlayerViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new QlPlayerViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(QlPlayerViewModel instance) {
    // Each call resolves the provider again. Applying this to a view model the factory already
    // injected sets the member twice.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
