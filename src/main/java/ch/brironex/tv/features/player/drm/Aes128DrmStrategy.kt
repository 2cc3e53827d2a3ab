/*
 * Configures a VisualOn OSMP player with the DRM library named by LIB_NAME and supplies a device
 * DRM identifier. bindToPlayer sets that library on the caller's player, then logs module versions
 * and records them as analytics metadata. getDrmId returns testId when it is set. Otherwise it
 * builds a temporary player, sets the same library, reads the identifier, destroys the player and
 * caches the value in drmId.
 */
package ch.brironex.tv.features.player.drm

import android.content.Context
import android.util.Log
import ch.brironex.tv.analytics.AnalyticsSection
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.utils.scn
import com.visualon.OSMPPlayer.VOCommonPlayer
import com.visualon.OSMPPlayer.VOOSMPInitParam
import com.visualon.OSMPPlayer.VOOSMPType
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl

class Aes128DrmStrategy(val analytics: QlAnalytics) : DrmStrategy {
    companion object {
        const val LIB_NAME = "voDRM_VisualOn_AES128"
        const val LIB_API_NAME = "voGetDRMAPI"
        var testId: String? = null // use for testing that needs static hardcoded drmId

        private const val tag = "VisualOnPlayer"

        /**
         * Builds a player bound to the application context and loads native libraries from the
         * app's native library directory. getDrmId destroys the player once it has read the
         * identifier.
         */
        fun createInitializedPlayer(context: Context): VOCommonPlayerImpl {
            val p: VOCommonPlayerImpl = VOCommonPlayerImpl()
            val param = VOOSMPInitParam()

            param.context = context.applicationContext
            val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
            param.libraryPath = "$nativeLibraryDir/"

            p.init(VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER, param)

            return p
        }
    }

    private var drmId: String? = null

    override fun bindToPlayer(context: Context, player: VOCommonPlayer) {
        setDrmLibrary(player)
        printVersion(player)
    }

    override fun getDrmId(context: Context): String {
        if (testId != null) return testId!! // use for testing that needs static hardcoded drmId
        // The identifier is fetched at most once per instance, and later calls return the cached
        // value. The library is set before the identifier is read, the same order bindToPlayer
        // uses.
        if (drmId == null) {
            createInitializedPlayer(context).apply {
                setDrmLibrary(this)
                drmId = getDRMUniqueIdentifier()
                Log.d(this@Aes128DrmStrategy.scn, "drm id/cpe id: $drmId")
                destroy()
            }
        }
        // If getDRMUniqueIdentifier returned null, this throws NullPointerException.
        return drmId!!
    }

    private fun setDrmLibrary(player: VOCommonPlayer) {
        player.setDRMLibrary(LIB_NAME, LIB_API_NAME)
    }

    /**
     * Null version strings are stored as empty metadata values. The unique identifier is only
     * logged and never sent to analytics.
     */
    private fun printVersion(player: VOCommonPlayer) {
        val version = player.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SDK)
        val drmVendorA = player.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_DRM_VENDOR_A)
        val sei = player.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SEI_POST_PROCESS_VIDEO)

        Log.d(tag, "DRM unique identifier: ${player.getDRMUniqueIdentifier()}")

        Log.d(tag, "DRM vendor A version: $drmVendorA")
        analytics.addMetadata(AnalyticsSection.Drm, "VisualOn Verimatrix version", drmVendorA ?: "")
        Log.d(tag, "OSMP+ SDK version: $version")
        analytics.addMetadata(AnalyticsSection.Drm, "VisualOn sdk version", version ?: "")

        Log.d(tag, "Post process video module version: $sei")
        analytics.addMetadata(AnalyticsSection.Drm, "VisualOn postprocess module version", sei ?: "")
    }
}
