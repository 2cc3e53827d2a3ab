/*
 * Suspend callback that copies each received shouldShowControls flag into the view's
 * controlsVisible property.
 */
package ch.brironex.tv.player

internal class ControlsVisibilitySetter(private val view: QlPlayerControlView) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(shouldShowControls: Boolean) {
        view.controlsVisible = shouldShowControls
    }
}
