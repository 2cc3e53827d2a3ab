/*
 * Captures one media item when created and applies it to whichever player fragment is supplied
 * later.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.qlplayer.QlPlayerFragment
import kotlin.jvm.internal.Lambda

/**
 * Plays [media] in the given player fragment.
 */
internal class PlayMediaAction(
    private val media: MediaDto
) : Lambda<Unit>(1), kotlin.jvm.functions.Function1<QlPlayerFragment, Unit> {
    /**
     * The same media is played on every call.
     */
    override fun invoke(playerFragment: QlPlayerFragment) {
        // The media is chosen when this action is built, not when it runs.
        playerFragment.play(this.media)
    }
}
