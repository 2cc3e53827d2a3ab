/*
 * Declares Dagger bindings from the analytics interfaces to their implementations: one QlAnalytics
 * binding and four AnalyticsClient bindings that differ only by @Named. Each binding is kept as
 * one instance per component.
 */
package ch.brironex.tv.di

import ch.brironex.tv.analytics.AnalyticsClient
import ch.brironex.tv.analytics.BugSnagAnalyticsClient
import ch.brironex.tv.analytics.FirebaseAnalyticsClient
import ch.brironex.tv.analytics.LogMsAnalyticsClient
import ch.brironex.tv.analytics.PubSubAnalyticsClient
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.analytics.QlAnalyticsImpl

import dagger.Binds
import dagger.Module

import javax.inject.Named
import javax.inject.Singleton

/**
 * Bindings for the Analytics module
 */
@Module
internal abstract class AnalyticsBinder {

    @Binds
    @Singleton
    abstract fun bindsQlAnalytics(qlAnalyticsImpl: QlAnalyticsImpl): QlAnalytics

    @Binds
    @Named("firebase")
    @Singleton
    abstract fun bindsFirebaseAnalyticsClient(firebaseAnalyticsClient: FirebaseAnalyticsClient): AnalyticsClient

    @Binds
    @Named("pub_sub")
    @Singleton
    abstract fun bindsPubSubAnalyticsClient(pubSubAnalyticsClient: PubSubAnalyticsClient): AnalyticsClient

    @Binds
    @Named("bug_snag")
    @Singleton
    abstract fun bindsBugSnagAnalyticsClient(bugSnagAnalyticsClient: BugSnagAnalyticsClient): AnalyticsClient

    @Binds
    @Named("log_ms")
    @Singleton
    abstract fun bindsLogMsAnalyticsClient(logMsAnalyticsClient: LogMsAnalyticsClient): AnalyticsClient

}
