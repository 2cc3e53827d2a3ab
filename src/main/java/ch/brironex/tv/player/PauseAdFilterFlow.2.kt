/*
 * Wraps a flow so its collectors receive only nulls and pause ads, through PauseAdFilterCollector.
 */
package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseAdFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		flow.collect(ch.brironex.tv.player.PauseAdFilterCollector(collector))
	}
}
