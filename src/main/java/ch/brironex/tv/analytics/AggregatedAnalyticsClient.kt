/*
 * Fans analytics calls out to a set of injected clients. Every event goes to each client, while
 * exceptions, breadcrumbs and metadata reach only the clients that also implement the matching
 * interface.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.logger.BreadcrumbType
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AggregatedAnalyticsClient @Inject constructor(
    @Named("firebase") firebaseAnalyticsClient: AnalyticsClient,
    @Named("pub_sub") pubSubAnalyticsClient: AnalyticsClient,
    @Named("logcat") logcatAnalyticsClient: AnalyticsClient,
    @Named("bug_snag") bugSnugAnalyticsClient: AnalyticsClient,
    @Named("log_ms") logMsAnalyticsClient: AnalyticsClient,

    ) : AnalyticsClient, BugReportingClient, MetadataReportingCapableClient {

    /**
     * A linked set, so calls reach clients in insertion order, and adding the same client twice
     * keeps just one entry.
     */
    private val clients = mutableSetOf<AnalyticsClient>()

    init {
        with(clients) {
            addClient(firebaseAnalyticsClient)
            addClient(pubSubAnalyticsClient)
            addClient(logcatAnalyticsClient)
            addClient(bugSnugAnalyticsClient)
            addClient(logMsAnalyticsClient)
        }
    }

    /**
     * Clients added after construction join the same set and receive every later call.
     */
    fun addClient(client: AnalyticsClient) {
        clients.add(client)
    }

    override fun logEvent(event: AnalyticsEvent) {
        clients.forEach { it.logEvent(event) }
    }

    /**
     * Clients that are not a BugReportingClient silently skip the report.
     */
    override fun reportException(exception: Exception) {
        clients.filterIsInstance<BugReportingClient>().forEach { it.reportException(exception) }
    }

    override fun addMetadata(section: AnalyticsSection, key: String, value: String) {
        clients.filterIsInstance<MetadataReportingCapableClient>()
            .forEach { it.addMetadata(section, key, value) }
    }

    override fun leaveBreadcrumb(message: String, type: BreadcrumbType) {
        clients.filterIsInstance<BugReportingClient>()
            .forEach { it.leaveBreadcrumb(message, type) }
    }
}
