package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull4Collector(private val downstream: kotlinx.coroutines.flow.FlowCollector<in String>) : kotlinx.coroutines.flow.FlowCollector<ch.brironex.tv.player.PlayerState> {
    override suspend fun emit(value: ch.brironex.tv.player.PlayerState) {
        // While an opening intent is ongoing, its target media ID takes precedence
        val mediaID = (if (value.openingIntentOngoing) value.openingIntentForMediaID else value.mediaID)
        // A null chosen ID emits nothing, even when the other ID is set; there is no fallback
        // between them.
        if ((mediaID != null)) {
            downstream.emit(mediaID)
        }
    }
}
