/*
 * Models the notifications a player emits as a sealed hierarchy: singleton objects for stateless
 * transitions and one data class carrying an exception, each tagged with a Key value so consumers
 * can match on the key alone.
 */
package ch.brironex.tv.player

sealed class PlayerEvent(val key: Key) {
    object Initialized : PlayerEvent(Key.Initialized)
    data class Error(val exception: Exception) : PlayerEvent(Key.Error)

    object Opening : PlayerEvent(Key.Opening)
    object Ready : PlayerEvent(Key.Ready)
    object Paused : PlayerEvent(Key.Paused)
    object Playing : PlayerEvent(Key.Playing)
    object Stopped : PlayerEvent(Key.Stopped)
    object Suspended : PlayerEvent(Key.Suspended)

    object StartBuffering : PlayerEvent(Key.StartBuffering)
    object StopBuffering : PlayerEvent(Key.StopBuffering)
    object PlayComplete : PlayerEvent(Key.PlayComplete)
    object VideoSizeChanged : PlayerEvent(Key.VideoSizeChanged)
    object SeekComplete : PlayerEvent(Key.SeekComplete)
    object VideoRendered : PlayerEvent(Key.VideoRendered)

    /**
     * Holds one entry per subclass, fourteen in all, so each key maps back to a single event type.
     */
    enum class Key {
        Initialized, Error, Opening, Paused, Playing, Ready, Stopped, StartBuffering, StopBuffering, Suspended, PlayComplete, VideoSizeChanged, SeekComplete, VideoRendered
    }
}
