/*
 * Describes which request URLs get their response time reported: domain, HTTPS only, subdomains
 * and endpoint prefixes.
 */
package ch.brironex.tv.analytics

data class ResponseTimeReporterCriteria(
    val domain: String,
    val onlySecure: Boolean,
    val includeSubdomains: Boolean,
    val endpoints: List<String>
) {
    companion object {
        val QUICKLINE_DEFAULT = ResponseTimeReporterCriteria("tvprovider.example", true, true, emptyList())
    }
}
