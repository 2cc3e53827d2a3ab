/*
 * Names a screen for tracking; createAdHoc wraps a plain string as a screen with that fixed name.
 */
package ch.brironex.tv.analytics

interface TrackableScreen {
    fun getScreenName(): String

    companion object {

        fun createAdHoc(name: String) : TrackableScreen {
            return object : TrackableScreen {
                override fun getScreenName(): String = name
            }
        }
    }
}
