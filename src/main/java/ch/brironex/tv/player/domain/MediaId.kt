/*
 * Wraps a media id string and provides two sentinel ids.
 */
package ch.brironex.tv.player.domain

data class MediaId(val id: String) {
    companion object {
        private const val IMI_SUFFIX = ",imi:"

        val Unloaded = MediaId("Unloaded")
        val Missing = MediaId("Missing")
    }

    /**
     * Cuts at the last ",imi:", so "a,imi:7" gives "a"; an id without that marker is returned
     * unchanged.
     */
    val idWithoutImi: String
        get() = id.substringBeforeLast(IMI_SUFFIX)
}
