/*
 * Supplies PlayerContentDescriptionAddon objects, which need no dependencies, so every get
 * constructs a fresh addon.
 */
package ch.brironex.tv.player.addon;

import dagger.internal.Factory;

public final class PlayerContentDescriptionAddon_Factory implements Factory<PlayerContentDescriptionAddon> {
  @Override
  public PlayerContentDescriptionAddon get() {
    return newInstance();
  }

  public static PlayerContentDescriptionAddon_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerContentDescriptionAddon newInstance() {
    return new PlayerContentDescriptionAddon();
  }

  /**
   * The holder keeps one shared factory, created on first access through create, because the
   * factory has no state of its own.
   */
  private static final class InstanceHolder {
    private static final PlayerContentDescriptionAddon_Factory INSTANCE = new PlayerContentDescriptionAddon_Factory();
  }
}
