/*
 * Builds TrackingReportingInteractor objects from a logger provider and an ads service provider.
 * Each get fetches the logger at once, but it wraps the ads service provider with
 * DoubleCheck.lazy, so no AdsService is requested until the interactor first calls get on that
 * Lazy.
 */
package ch.brironex.tv.domain.interactor.tracking;

import ch.brironex.tv.data.ads.AdsService;
import ch.brironex.tv.logger.Logger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingReportingInteractor_Factory implements Factory<TrackingReportingInteractor> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AdsService> adsServiceProvider;

  public TrackingReportingInteractor_Factory(Provider<Logger> loggerProvider,
      Provider<AdsService> adsServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.adsServiceProvider = adsServiceProvider;
  }

  @Override
  public TrackingReportingInteractor get() {
    // A fresh Lazy is made on each get, so a cached AdsService is reused only within one
    // interactor and not across instances.
    return newInstance(loggerProvider.get(), DoubleCheck.lazy(adsServiceProvider));
  }

  public static TrackingReportingInteractor_Factory create(Provider<Logger> loggerProvider,
      Provider<AdsService> adsServiceProvider) {
    return new TrackingReportingInteractor_Factory(loggerProvider, adsServiceProvider);
  }

  public static TrackingReportingInteractor newInstance(Logger logger,
      Lazy<AdsService> adsServiceProvider) {
    return new TrackingReportingInteractor(logger, adsServiceProvider);
  }
}
