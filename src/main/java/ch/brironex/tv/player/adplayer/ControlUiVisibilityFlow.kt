/*
 * Derives a control-UI visibility flow from the state flow; each collect starts a fresh upstream
 * collection via ControlUiVisibilityCollector, repeats included.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ControlUiVisibilityFlow(private val upstream: Flow<AdPlayerViewModelState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ControlUiVisibilityCollector(collector)
        )
    }
}
