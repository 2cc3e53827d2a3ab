/*
 * Builds AudioOutputDetectorImpl objects from an AudioDeviceManager: get() reads the held provider
 * and passes its value to newInstance, which runs the constructor. The static create() and
 * newInstance() let callers build either the factory or the object directly.
 */
package ch.brironex.tv.headphones;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioOutputDetectorImpl_Factory implements Factory<AudioOutputDetectorImpl> {
  private final Provider<AudioDeviceManager> audioDeviceManagerProvider;

  public AudioOutputDetectorImpl_Factory(
      Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
  }

  @Override
  public AudioOutputDetectorImpl get() {
    // The AudioDeviceManager is resolved only when get() runs, not when the factory is built.
    return newInstance(audioDeviceManagerProvider.get());
  }

  public static AudioOutputDetectorImpl_Factory create(
      Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    return new AudioOutputDetectorImpl_Factory(audioDeviceManagerProvider);
  }

  public static AudioOutputDetectorImpl newInstance(AudioDeviceManager audioDeviceManager) {
    return new AudioOutputDetectorImpl(audioDeviceManager);
  }
}
