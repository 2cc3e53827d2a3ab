/*
 * Shared log tag string constants, reachable through an open class's companion object.
 */
package ch.brironex.tv.data.utils

open class LogUtils {
    companion object {
        const val TAG_CRASH = "TAG_CRASH"
        const val TAG_PLAYER = "TAG_PLAYER"
        const val TAG_RECORDINGS = "TAG_RECORDINGS"
    }
}
