/*
 * Performs member injection for an existing EventDetailsViewModel, which here covers only the
 * idling resources field declared on its base class. injectMembers takes a value from the provider
 * and delegates the write to BaseViewModel_MembersInjector rather than assigning the field itself.
 */
package ch.brironex.tv.features.detail;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsViewModel_MembersInjector implements MembersInjector<EventDetailsViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public EventDetailsViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<EventDetailsViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new EventDetailsViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(EventDetailsViewModel instance) {
    // This matches the step EventDetailsViewModel_Factory.get performs right after constructing a
    // view model, and uses the same base class setter.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
