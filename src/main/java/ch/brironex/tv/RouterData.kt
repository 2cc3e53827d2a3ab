/*
 * Holds service-name and URL pairs that form a routing table.
 */
package ch.brironex.tv

data class RouterData(val routes: List<Pair<String, String>>)
