/*
 * Describes how a screen hosts the player: its container, whether portrait is allowed, and whether
 * to hide the player, fit it or bound it.
 */
package ch.brironex.tv.features.player.revamped

import android.graphics.Rect

interface PlayerAwareness {
    val playerContainerID: Int
    val allowPlayerInPortrait: Boolean

    fun shouldHidePlayer(): Boolean
    fun shouldFitPlayerInBounds(): Boolean
    fun shouldFitPlayerIntoContainer(): Boolean
    fun getPlayerBounds(screenWidth: Int, screenHeight: Int): Rect
}
