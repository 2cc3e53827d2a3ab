/*
 * Implemented by clients that accept key/value metadata grouped by analytics section.
 */
package ch.brironex.tv.analytics

interface MetadataReportingCapableClient {

    fun addMetadata(section: AnalyticsSection, key: String, value: String)
}
