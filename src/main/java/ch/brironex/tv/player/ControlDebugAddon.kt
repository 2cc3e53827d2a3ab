package ch.brironex.tv.player

import android.widget.TextView

/**
 * This interface has been created, for a available debug add-on debug overlay, which prints the stream
 * info into a textview. The purpose is to have debug information printer in the actual implementation of the tv.
 */
interface ControlDebugAddon {
    /**
     * Initializes the debug addon. Pass the text view that is overlayed above the controls.
     *
     * @param textView a text view, bound to the [controlView].
     * @param controlView the control view that is used by the TV.
     */
    fun initDebugAddon(textView: TextView, controlView: QlPlayerControlView)

    /**
     * Tells the debug addon to print info.
     *
     * @param player a player that holds the stream info.
     */
    fun printDebug(player: Player)
}
