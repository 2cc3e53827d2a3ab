package ch.brironex.tv.extension

/**
 * A helper-functionality for making your when statements exhaustive (meaning: all cases must be checked)
 */
val <T> T.exhaustive: T
    get() = this
