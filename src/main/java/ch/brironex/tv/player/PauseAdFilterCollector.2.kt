package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any other value, including non-pause ads, is dropped silently.
 */
class PauseAdFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		// Pause ads and nulls are passed through
		if (value == null || value is Ad.PauseAd) collector.emit(value)
	}
}
