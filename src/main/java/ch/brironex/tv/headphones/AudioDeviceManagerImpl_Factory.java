/*
 * Builds AudioDeviceManagerImpl objects for Dagger: get() takes an AudioManager from the stored
 * provider and hands it to newInstance, which calls the constructor, while create() wraps a
 * provider in a new factory.
 */
package ch.brironex.tv.headphones;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDeviceManagerImpl_Factory implements Factory<AudioDeviceManagerImpl> {
  private final Provider<AudioManager> audioManagerProvider;

  public AudioDeviceManagerImpl_Factory(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public AudioDeviceManagerImpl get() {
    // Each call asks the provider again, so whether managers share one AudioManager depends on how
    // that provider is scoped.
    return newInstance(audioManagerProvider.get());
  }

  public static AudioDeviceManagerImpl_Factory create(Provider<AudioManager> audioManagerProvider) {
    return new AudioDeviceManagerImpl_Factory(audioManagerProvider);
  }

  public static AudioDeviceManagerImpl newInstance(AudioManager audioManager) {
    return new AudioDeviceManagerImpl(audioManager);
  }
}
