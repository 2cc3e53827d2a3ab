package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.model.PlaybackProgress
import ch.brironex.tv.ui.component.player.TimelineLocationMark
import ch.brironex.tv.ui.theme.amber

internal fun PlaybackProgress.generateTimelineSectionForLive(): TimelineLocationMark? {
    // Returns null when liveMarkerAt is null.
    return liveMarkerAt?.let { TimelineLocationMark(it.toFloat(), amber) }
}

internal fun MediaDto.extractSubtitle(): String? {
    // A missing season or episode gives null even when an episode name exists.
    val season = this.seasonNumber ?: return null
    val episode = episodeNumber ?: return null
    val episodeName = this.episodeName
    if (season > 0 && episode > 0) {
        if (!episodeName.isNullOrEmpty()) {
            return "S$season E$episode •\u00A0${this.episodeName}"
        }
    }
    // A season or episode of zero or less drops the numbering. For example, 2, 3 and "Pilot" give
    // "S2 E3 • Pilot".
    return if (season > 0 && episode > 0) {
        "S$season E$episode"
    } else if (!episodeName.isNullOrEmpty()) {
        this.episodeName
    } else {
        null
    }
}
