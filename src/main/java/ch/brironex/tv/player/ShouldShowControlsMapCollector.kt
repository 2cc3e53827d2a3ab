/*
 * Maps each PlayerState to its shouldShowControls flag and emits it downstream, giving exactly one
 * output per input with no filtering.
 */
package ch.brironex.tv.player

import kotlinx.coroutines.flow.FlowCollector

class ShouldShowControlsMapCollector<T>(
    @PublishedApi internal val `$unsafe_flow`: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        `$unsafe_flow`.emit(value = (value as PlayerState).shouldShowControls)
}
