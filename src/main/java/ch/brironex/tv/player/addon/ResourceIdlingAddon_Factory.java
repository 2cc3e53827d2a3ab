/*
 * Builds ResourceIdlingAddon objects by taking a CombinedIdlingResources from the injected
 * provider and handing it to the addon constructor. create wraps a provider in a new factory, and
 * get delegates to newInstance, which is the plain constructor path.
 */
package ch.brironex.tv.player.addon;

import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceIdlingAddon_Factory implements Factory<ResourceIdlingAddon> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ResourceIdlingAddon_Factory(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public ResourceIdlingAddon get() {
    // The provider is queried on each get, so every addon receives whatever instance the provider
    // returns at that moment.
    return newInstance(combinedIdlingResourcesProvider.get());
  }

  public static ResourceIdlingAddon_Factory create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ResourceIdlingAddon_Factory(combinedIdlingResourcesProvider);
  }

  public static ResourceIdlingAddon newInstance(CombinedIdlingResources combinedIdlingResources) {
    return new ResourceIdlingAddon(combinedIdlingResources);
  }
}
