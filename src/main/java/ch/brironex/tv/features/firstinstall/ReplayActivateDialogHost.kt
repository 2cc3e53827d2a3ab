/*
 * Callbacks a ReplayActivateDialog parent implements to receive the replay choice.
 */
package ch.brironex.tv.features.firstinstall

interface ReplayActivateDialogHost {

    fun onActivateReplaySelected()

    fun onReplayDialogContinueSelected()
}
