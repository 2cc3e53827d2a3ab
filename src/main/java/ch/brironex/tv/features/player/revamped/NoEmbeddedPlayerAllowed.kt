/*
 * Singleton that hides the player and does not allow it in portrait.
 */
package ch.brironex.tv.features.player.revamped

object NoEmbeddedPlayerAllowed : BasicPlayerAwareness() {
    override val allowPlayerInPortrait = false

    override fun shouldHidePlayer() = true
}
