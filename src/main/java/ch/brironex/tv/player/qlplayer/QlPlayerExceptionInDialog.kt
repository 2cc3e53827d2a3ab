/*
 * Describes the content and closing behaviour of a player error dialog.
 */
package ch.brironex.tv.player.qlplayer

interface QlPlayerExceptionInDialog {
    val allowClosing: Boolean
    val body: String
    val genre: String?
    val onClosed: () -> Unit
    val title: String
}
