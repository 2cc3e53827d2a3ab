/*
 * Callback that passes the received series id string to the fragment's onRelatedSeriesClicked.
 */
package ch.brironex.tv.features.detail

internal class RelatedSeriesClick(
    private val fragment: EventDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        fragment.onRelatedSeriesClicked(id)
    }
}
