package ch.brironex.tv.player

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class DummyEventReceiver : EventReceiver<PlayerEvent>() {
    /**
     * Starts at null, which event filters out; new collectors receive only the latest event,
     * and an event equal to the current one is skipped.
     */
    private var channel = MutableStateFlow<PlayerEvent?>(null)

    override val event: Flow<PlayerEvent>
        get() = channel.asStateFlow().filterNotNull()

    fun emit(event: PlayerEvent) {
        GlobalScope.launch {
            channel.emit(event)
        }
    }
}
