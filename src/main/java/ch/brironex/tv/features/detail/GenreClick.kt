/*
 * Callback that passes the received genre string unchanged to the fragment's onGenreClick.
 */
package ch.brironex.tv.features.detail

internal class GenreClick(
    private val fragment: EventDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(genre: String) {
        fragment.onGenreClick(genre)
    }
}
