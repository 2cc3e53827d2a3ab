package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow

/**
 * Base for sources that expose a stream of events of type T through getEvent.
 */
abstract class EventReceiver<T> {
    abstract fun getEvent(): Flow<T>
}
