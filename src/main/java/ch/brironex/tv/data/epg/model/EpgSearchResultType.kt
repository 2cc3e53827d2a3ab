/*
 * Lists the three kinds a search hit can be: Past, Live or Future.
 */
package ch.brironex.tv.data.epg.model

enum class EpgSearchResultType {
    Past,
    Live,
    Future,
}
