/*
 * Cold flow that turns a stream of QlPlayerViewModelState into PlayerState values; every collect
 * subscribes upstream anew, passing values through the matching collector, which drops nulls.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull3(private val upstream: kotlinx.coroutines.flow.Flow<QlPlayerViewModelState>) : kotlinx.coroutines.flow.Flow<ch.brironex.tv.player.PlayerState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ch.brironex.tv.player.PlayerState>) {
        upstream.collect(QlPlayerViewModelSpecialMapNotNull3Collector(collector))
    }
}
