/*
 * Dagger factory for LogMsAnalyticsClient, combining a LogInteractor, a TimeProvider and a
 * CoroutineScope that the field name calls the application scope. All three are resolved on each
 * get() and passed to the constructor in that order.
 */
package ch.brironex.tv.analytics;

import ch.brironex.tv.domain.interactor.log.LogInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LogMsAnalyticsClient_Factory implements Factory<LogMsAnalyticsClient> {
  private final Provider<LogInteractor> logInteractorProvider;

  /**
   * Named timeProvider, but this field is the Provider wrapping a TimeProvider; calling get() on
   * it yields the TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public LogMsAnalyticsClient_Factory(Provider<LogInteractor> logInteractorProvider,
      Provider<TimeProvider> timeProvider, Provider<CoroutineScope> applicationScopeProvider) {
    this.logInteractorProvider = logInteractorProvider;
    this.timeProvider = timeProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public LogMsAnalyticsClient get() {
    return newInstance(logInteractorProvider.get(), timeProvider.get(), applicationScopeProvider.get());
  }

  public static LogMsAnalyticsClient_Factory create(Provider<LogInteractor> logInteractorProvider,
      Provider<TimeProvider> timeProvider, Provider<CoroutineScope> applicationScopeProvider) {
    return new LogMsAnalyticsClient_Factory(logInteractorProvider, timeProvider, applicationScopeProvider);
  }

  /**
   * Arguments follow the constructor order: interactor, time, scope. Each type is distinct, so a
   * mix-up fails to compile.
   */
  public static LogMsAnalyticsClient newInstance(LogInteractor logInteractor, TimeProvider timeProvider,
      CoroutineScope applicationScope) {
    return new LogMsAnalyticsClient(logInteractor, timeProvider, applicationScope);
  }
}
