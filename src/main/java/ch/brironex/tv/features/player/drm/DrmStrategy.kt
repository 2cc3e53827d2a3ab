package ch.brironex.tv.features.player.drm

import android.content.Context

import com.visualon.OSMPPlayer.VOCommonPlayer

/**
 * How a VisualOn player is set up for DRM, and the device's DRM identifier.
 */
interface DrmStrategy {

    /**
     * Sets up the DRM library on an initialised player before it opens a source.
     */
    fun bindToPlayer(context: Context, player: VOCommonPlayer)

    fun getDrmId(context: Context): String
}
