/*
 * Turns a PlayerState flow into a flow of media ID strings; the paired collector picks the ID and
 * skips states where it is null.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull4(private val upstream: kotlinx.coroutines.flow.Flow<ch.brironex.tv.player.PlayerState>) : kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        upstream.collect(QlPlayerViewModelSpecialMapNotNull4Collector(collector))
    }
}
