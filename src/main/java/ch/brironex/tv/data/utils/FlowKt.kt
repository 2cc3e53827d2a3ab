@file:JvmName("FlowKt")

package ch.brironex.tv.data.utils

import java.util.NoSuchElementException

import kotlinx.coroutines.flow.Flow

/**
 * Collects the whole flow, executing [func] only for the first collected item.
 * Throws [NoSuchElementException] if the flow emitted nothing.
 */
suspend fun <T> Flow<T>.firstAndExecuteFully(func: suspend (T) -> Unit) {
    var emitted = false
    // Collection continues past the first item, so upstream runs to completion instead of being
    // cancelled as first() would do.
    collect {
        if (!emitted) {
            func(it)
            emitted = true
        }
    }
    if (!emitted) throw NoSuchElementException()
}
