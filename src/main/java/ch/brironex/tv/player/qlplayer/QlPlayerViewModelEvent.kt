/*
 * Closed set of singleton events: resetting the channel filter and signalling a refreshed
 * recording.
 */
package ch.brironex.tv.player.qlplayer

sealed class QlPlayerViewModelEvent {
    object ResetChannelFilter : QlPlayerViewModelEvent()
    object RecordingRefreshed : QlPlayerViewModelEvent()
}
