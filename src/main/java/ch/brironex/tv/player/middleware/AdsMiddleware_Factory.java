/*
 * Builds AdsMiddleware objects for Dagger from five Provider fields. The factory is obtained
 * through create or the constructor, which only store the providers. The get method then pulls one
 * value from each provider and passes them to newInstance, the one place here that calls the
 * AdsMiddleware constructor. Each get call builds a new AdsMiddleware. Whether its dependencies
 * are shared between instances depends on how each provider scopes them.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.domain.interactor.tracking.TrackingReportingInteractor;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.player.StreamBroker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AdsMiddleware_Factory implements Factory<AdsMiddleware> {
  private final Provider<StreamBroker> streamBrokerProvider;

  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<TrackingReportingInteractor> trackingReportingInteractorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  public AdsMiddleware_Factory(Provider<StreamBroker> streamBrokerProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<TrackingReportingInteractor> trackingReportingInteractorProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PermRepository> permRepositoryProvider) {
    this.streamBrokerProvider = streamBrokerProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.trackingReportingInteractorProvider = trackingReportingInteractorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.permRepositoryProvider = permRepositoryProvider;
  }

  @Override
  public AdsMiddleware get() {
    // Providers are resolved in constructor-argument order: stream broker, feature controller,
    // tracking interactor, coroutine scope, PermRepository. If the AdsMiddleware constructor is
    // reordered, this call, newInstance and create must change with it.
    return newInstance(streamBrokerProvider.get(), featureControllerProvider.get(), trackingReportingInteractorProvider.get(), coroutineScopeProvider.get(), permRepositoryProvider.get());
  }

  /**
   * create only wraps the providers and resolves none of them, so no dependency is built until get
   * is called.
   */
  public static AdsMiddleware_Factory create(Provider<StreamBroker> streamBrokerProvider,
      Provider<FeatureController> featureControllerProvider,
      Provider<TrackingReportingInteractor> trackingReportingInteractorProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PermRepository> permRepositoryProvider) {
    return new AdsMiddleware_Factory(streamBrokerProvider, featureControllerProvider, trackingReportingInteractorProvider, coroutineScopeProvider, permRepositoryProvider);
  }

  /**
   * newInstance is static and takes values that are already resolved, so an AdsMiddleware can be
   * built without a factory or any providers.
   */
  public static AdsMiddleware newInstance(StreamBroker streamBroker,
      FeatureController featureController, TrackingReportingInteractor trackingReportingInteractor,
      CoroutineScope coroutineScope, PermRepository permRepository) {
    return new AdsMiddleware(streamBroker, featureController, trackingReportingInteractor, coroutineScope, permRepository);
  }
}
