/*
 * Crew member display models: each role subclass pairs the person's name with a fixed drawable
 * icon for that role.
 */
package ch.brironex.tv.features.detail.model

import ch.brironex.tv.presentation.R

sealed class CrewUi(open val name: String, val image: Int) {
    data class Director(
        override val name: String
    ) : CrewUi(name, R.drawable.ic_director)

    data class Actor(
        override val name: String
    ) : CrewUi(name, R.drawable.ic_cast_person)

    data class Writer(
        override val name: String
    ) : CrewUi(name, R.drawable.ic_writer)
}
