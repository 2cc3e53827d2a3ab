package ch.brironex.tv.player.qlplayer

/** Seeks the fragment's player to the live edge. */
val QlPlayerViewModelOnVideoReselected: (QlPlayerFragment) -> Unit = { fragment: QlPlayerFragment ->
            fragment.player.seekLive()
}
