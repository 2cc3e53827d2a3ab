/*
 * Maps each QlPlayerViewModelState to a loading flag; unlike the other mappers here, every
 * upstream value yields exactly one Boolean.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull5(private val upstream: kotlinx.coroutines.flow.Flow<QlPlayerViewModelState>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(QlPlayerViewModelSpecialMapNotNull5Collector(collector))
    }
}
