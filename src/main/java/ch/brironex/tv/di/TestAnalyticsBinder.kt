/*
 * Binds the analytics abstractions as singletons. QlAnalytics resolves to QlAnalyticsImpl and the
 * "log_ms" client to LogMsAnalyticsClient, while the "firebase", "pub_sub" and "bug_snag" named
 * clients all resolve to NoOpAnalyticsClient.
 */
package ch.brironex.tv.di

import ch.brironex.tv.analytics.AnalyticsClient
import ch.brironex.tv.analytics.LogMsAnalyticsClient
import ch.brironex.tv.analytics.NoOpAnalyticsClient
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.analytics.QlAnalyticsImpl
import dagger.Binds
import dagger.Module
import javax.inject.Named
import javax.inject.Singleton

@Module
abstract class TestAnalyticsBinder {
    @Binds
    @Singleton
    abstract fun bindsQlAnalytics(qlAnalyticsImpl: QlAnalyticsImpl): QlAnalytics

    @Binds
    @Singleton
    @Named("firebase")
    abstract fun bindsFirebaseAnalyticsClient(noOpAnalyticsClient: NoOpAnalyticsClient): AnalyticsClient

    /**
     * This is the only named client here that is not bound to NoOpAnalyticsClient.
     */
    @Binds
    @Singleton
    @Named("log_ms")
    abstract fun bindsLogMsAnalyticsClient(logMsAnalyticsClient: LogMsAnalyticsClient): AnalyticsClient

    @Binds
    @Singleton
    @Named("pub_sub")
    abstract fun bindsPubSubAnalyticsClient(noOpAnalyticsClient: NoOpAnalyticsClient): AnalyticsClient

    @Binds
    @Singleton
    @Named("bug_snag")
    abstract fun bindsBugSnagAnalyticsClient(noOpAnalyticsClient: NoOpAnalyticsClient): AnalyticsClient
}
