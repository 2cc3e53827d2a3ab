/*
 * Pairs the media on air with its recording, which is null when none matched.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording

data class ProgramLive(
    val media: MediaDto,
    val recording: Recording?
)
