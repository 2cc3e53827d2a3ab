package ch.brironex.tv.extension

/**
 * An idling resource that is either busy or idle; see [BinaryIdlingResourceDelegate].
 */
interface BinaryIdlingResource {
    fun setAsBusy(message: (() -> String)? = null)

    fun setAsIdle(message: (() -> String)? = null)
}
