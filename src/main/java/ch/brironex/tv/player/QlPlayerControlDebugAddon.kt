package ch.brironex.tv.player

import android.view.View
import android.widget.TextView

/**
 * The debug overlay of [QlPlayerControlView]: prints the player's version, state flags and
 * position into the debug text view, while that view is shown.
 */
internal class QlPlayerControlDebugAddon : ControlDebugAddon {
    private var textView: TextView? = null

    override fun initDebugAddon(textView: TextView, controlView: QlPlayerControlView) {
        this.textView = textView
    }

    override fun printDebug(player: Player) {
        val textView = textView ?: return
        if (textView.visibility != View.VISIBLE) return
        val state = player.state
        textView.text = "${player.version} playing=${state.isPlaying} paused=${state.isPaused} " +
            "buffering=${state.isBuffering} position=${player.position.millis}"
    }
}
