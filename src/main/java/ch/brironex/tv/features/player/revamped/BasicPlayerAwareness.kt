/*
 * Supplies defaults for PlayerAwareness: no container ID, portrait allowed, an empty Rect as
 * bounds, and no hiding or fitting. Subclasses override only what differs.
 */
package ch.brironex.tv.features.player.revamped

import android.graphics.Rect
import android.view.View

abstract class BasicPlayerAwareness : PlayerAwareness {
    override val playerContainerID: Int = View.NO_ID
    override val allowPlayerInPortrait: Boolean = true

    override fun getPlayerBounds(screenWidth: Int, screenHeight: Int): Rect = Rect()

    override fun shouldFitPlayerInBounds(): Boolean = false

    override fun shouldFitPlayerIntoContainer(): Boolean = false

    override fun shouldHidePlayer(): Boolean = false
}
