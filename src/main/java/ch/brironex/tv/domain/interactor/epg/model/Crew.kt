/*
 * Models credited people as director, actor or writer, each carrying only a name.
 */
package ch.brironex.tv.domain.interactor.epg.model

sealed class Crew(open val name: String) {
    data class Director(override val name: String) : Crew(name)
    data class Actor(override val name: String) : Crew(name)
    data class Writer(override val name: String) : Crew(name)
}
