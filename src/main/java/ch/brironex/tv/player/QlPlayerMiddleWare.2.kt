package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

/**
 * Takes consecutive pairs of events from a flow.
 */
fun <T : Any?> Flow<T>.takePairs(): Flow<Pair<T?, T?>> {
    // The first value pairs with itself and nulls are dropped, so a, b gives (a, a), (a, b).
    return scan(emptyList<T>()) { previous, value -> listOfNotNull(previous.lastOrNull(), value) }
        .filter { it.isNotEmpty() }
        .map { it.firstOrNull() to it.last() }
}
