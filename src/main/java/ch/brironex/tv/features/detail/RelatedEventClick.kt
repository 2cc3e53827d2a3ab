/*
 * Callback that passes the received event id string to the fragment's onRelatedEventClicked.
 */
package ch.brironex.tv.features.detail

internal class RelatedEventClick(
    private val fragment: EventDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        fragment.onRelatedEventClicked(id)
    }
}
