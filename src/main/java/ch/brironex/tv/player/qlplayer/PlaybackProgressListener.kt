/*
 * Writes each playback progress update into Compose state. The percentage goes to the progress
 * state, and the optional live timeline section goes to the sections list.
 */
package ch.brironex.tv.player.qlplayer

import androidx.compose.runtime.MutableState

import ch.brironex.tv.player.model.PlaybackProgress
import ch.brironex.tv.ui.component.player.TimelineLocationMark

internal class PlaybackProgressListener(
    private val playbackProgress: MutableState<Float>,
    private val sections: MutableState<List<TimelineLocationMark>>,
) : (PlaybackProgress) -> Unit {

    override fun invoke(progress: PlaybackProgress) {
        playbackProgress.value = progress.percentage
        // listOfNotNull gives an empty list when no live section is generated and a one-element
        // list otherwise, replacing the previous sections each time.
        sections.value = listOfNotNull(progress.generateTimelineSectionForLive())
    }

}
