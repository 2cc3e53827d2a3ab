/*
 * Flow helper that pairs successive non-null values and skips nulls in between. For example, a,
 * null, b makes scan emit [], [a], [a], [a,b]; drop(2) and the size filter leave only (a, b).
 */
package ch.brironex.tv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

/** Pairs each non-null value with the previous non-null value. */
fun <T : Any> Flow<T?>.trailingPair(): Flow<Pair<T, T>> {
    return scan(listOf<T>()) { previous, current -> listOfNotNull(previous.lastOrNull(), current) }
        .drop(2)
        .filter { it.size == 2 }
        .map { it.first() to it.last() }
}
