/*
 * Builds QlPlayerMiddleWare objects from six dependencies: stream broker, time provider, coroutine
 * scope, connection watchdog, audio output detector and channel repository. get() resolves each
 * provider once and passes the values to newInstance in that order, and newInstance forwards them
 * to the constructor. create() only stores the providers, so nothing is resolved before the first
 * get().
 */
package ch.brironex.tv.player;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.data.repository.ChannelRepository;
import ch.brironex.tv.headphones.AudioOutputDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class QlPlayerMiddleWare_Factory implements Factory<QlPlayerMiddleWare> {
  private final Provider<StreamBroker> streamBrokerProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it is still a provider of
   * TimeProvider and is called in get().
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  private final Provider<AudioOutputDetector> audioOutputDetectorProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  public QlPlayerMiddleWare_Factory(Provider<StreamBroker> streamBrokerProvider,
      Provider<TimeProvider> timeProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<AudioOutputDetector> audioOutputDetectorProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.streamBrokerProvider = streamBrokerProvider;
    this.timeProvider = timeProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
    this.audioOutputDetectorProvider = audioOutputDetectorProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public QlPlayerMiddleWare get() {
    // Arguments are evaluated left to right, so the StreamBroker is obtained first; a provider
    // that throws stops the call before the constructor runs, and any values already obtained are
    // dropped.
    return newInstance(streamBrokerProvider.get(), timeProvider.get(), coroutineScopeProvider.get(), connectionWatchdogProvider.get(), audioOutputDetectorProvider.get(), channelRepositoryProvider.get());
  }

  public static QlPlayerMiddleWare_Factory create(Provider<StreamBroker> streamBrokerProvider,
      Provider<TimeProvider> timeProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider,
      Provider<AudioOutputDetector> audioOutputDetectorProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new QlPlayerMiddleWare_Factory(streamBrokerProvider, timeProvider, coroutineScopeProvider, connectionWatchdogProvider, audioOutputDetectorProvider, channelRepositoryProvider);
  }

  /**
   * Passes the six arguments straight through in the same order, without checking or copying any
   * of them.
   */
  public static QlPlayerMiddleWare newInstance(StreamBroker streamBroker, TimeProvider timeProvider,
      CoroutineScope coroutineScope, ConnectionWatchdog connectionWatchdog,
      AudioOutputDetector audioOutputDetector, ChannelRepository channelRepository) {
    return new QlPlayerMiddleWare(streamBroker, timeProvider, coroutineScope, connectionWatchdog, audioOutputDetector, channelRepository);
  }
}
