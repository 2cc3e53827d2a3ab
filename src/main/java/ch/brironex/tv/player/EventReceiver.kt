package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow

/**
 * Base for sources that expose a stream of events of type T through event.
 */
abstract class EventReceiver<T> {
    abstract val event: Flow<T>
}
