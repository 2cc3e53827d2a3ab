/*
 * Exposes an ad flow as a flow of canBeClosed flags, casting each ad to a pause ad through
 * PauseAdClosingCanBeClosedCollector.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseAdClosingCanBeClosedFlow(
    private val flow: Flow<Ad>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ch.brironex.tv.player.PauseAdClosingCanBeClosedCollector(collector))
    }
}
