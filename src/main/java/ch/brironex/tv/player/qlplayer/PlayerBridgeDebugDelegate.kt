package ch.brironex.tv.player.qlplayer

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import ch.brironex.tv.player.QlPlayer

/**
 * Delegate that shows player and bridge debug information.
 */
interface PlayerBridgeDebugDelegate {
    /**
     * Called when the debug sheet becomes visible or hidden.
     */
    fun onDebugSheetVisibilityChanged()

    /**
     * Initialize player bridge debug reporting inside the given debug container.
     */
    fun initializePlayerBridgeDebug(
        debugInfoContainerView: ViewGroup,
        playerStateLabelView: TextView,
        playerStateInfoView: TextView,
        bridgeDebugLabelView: TextView,
        bridgeDebugInfoView: TextView,
        player: QlPlayer,
        lifecycleScope: LifecycleCoroutineScope
    )
}
