/*
 * Gives each search category a numeric priority, which does not follow declaration order: Top is
 * declared fourth but has the lowest value, 1.
 */
package ch.brironex.tv.domain.interactor.epg.model

enum class SearchCategory(val priority: Int) {
    Channels(7),
    Genres(6),
    Actors(5),
    Top(1),
    Movies(3),
    Series(2),
    Sports(4);
}
