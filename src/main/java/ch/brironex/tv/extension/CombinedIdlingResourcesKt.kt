package ch.brironex.tv.extension

/**
 * Logcat tag of all idling messages.
 */
const val IDLING_TAG = "Idling"
