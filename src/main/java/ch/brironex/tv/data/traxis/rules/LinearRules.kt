/*
 * Exposes one compile-time Long constant through a companion object.
 */
package ch.brironex.tv.data.traxis.rules

class LinearRules {
    companion object {
        const val OPT_OUT_ROLLING_BUFFER_BACK_TIME = 7197000L
    }
}
