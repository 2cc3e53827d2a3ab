/*
 * Forwards only values that are Ad.PauseAd to the downstream collector; every other value, null
 * included, is dropped without notice.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad

import kotlinx.coroutines.flow.FlowCollector

class PauseAdFilterCollector<T>(
    @PublishedApi internal val `$unsafe_flow`: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Ad.PauseAd) {
            `$unsafe_flow`.emit(value)
        }
    }
}
