/*
 * Places the player into the view with the given ID and keeps the other defaults.
 */
package ch.brironex.tv.features.player.revamped

class FragmentWithPlayerContainer(private val containerID: Int) : BasicPlayerAwareness() {
    override val playerContainerID get() = containerID

    override fun shouldFitPlayerIntoContainer() = true
}
