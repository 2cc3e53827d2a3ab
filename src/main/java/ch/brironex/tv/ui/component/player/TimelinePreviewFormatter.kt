/*
 * Formats a position times 3600, so 0.5 becomes 1800, via getMillisFormatted.
 */
package ch.brironex.tv.ui.component.player

import ch.brironex.tv.player.getMillisFormatted

class TimelinePreviewFormatter : (Float) -> String {
    override fun invoke(position: Float): String =
        (position * 3600).toLong().getMillisFormatted()
}
