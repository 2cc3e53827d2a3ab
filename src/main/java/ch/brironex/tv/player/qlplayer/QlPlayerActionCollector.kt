package ch.brironex.tv.player.qlplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Run each collected action on the fragment.
 *
 */
internal class QlPlayerActionCollector(private val activity: QlPlayerFragment) : FlowCollector<(QlPlayerFragment) -> Unit> {
    /**
     * Each action runs directly in the collecting coroutine. An action that throws ends the
     * collection.
     */
    override suspend fun emit(value: (QlPlayerFragment) -> Unit) = value.invoke(activity)
}
