/*
 * Callback that takes a CrewUi and passes it unchanged to the fragment's onCrewClicked.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.features.detail.model.CrewUi

internal class CrewClick(
    private val fragment: EventDetailsFragment
) : Function1<CrewUi, Unit> {
    override fun invoke(it: CrewUi) {
        fragment.onCrewClicked(it)
    }
}
