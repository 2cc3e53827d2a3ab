package ch.brironex.tv.player.exoplayer

import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * A collection of extract methods for the ExoPlayer.
 */

val ExoPlayer.audioTracks
    get(): List<Tracks.Group> {
        // Indices computed from this list, like selectedAudioIndex, refer to the filtered
        // supported audio groups, not to currentTracks.groups.
        return currentTracks.groups.filter { it.type == TRACK_TYPE_AUDIO && it.isSupported }
    }

val ExoPlayer.subtitlesTracks: List<Tracks.Group>
    get() = currentTracks.groups.filter {
        it.type == TRACK_TYPE_TEXT && it.isSupported
    }

/**
 * -1 when no audio group is selected, as indexOfFirst finds no match.
 */
val ExoPlayer.selectedAudioIndex: Int
    get() = audioTracks.getIndexOfSelectedTrack()

val ExoPlayer.selectedSubtitleIndex: Int
    get() = subtitlesTracks.getIndexOfSelectedTrack()

/**
 * Extracts the ISO 639 language codes from this List<Tracks.Group>.
 *
 * @receiver A List<Tracks.Group> containing the tracks where we extract the language iso codes.
 * @return A List<String> containing the extracted ISO 639 language codes from the [receiver].
 */
fun List<Tracks.Group>.extractLanguageIsoCodes() =
    map {
        // Duplicates are removed only within one group; after flatten, a language found in two
        // groups appears twice, e.g. groups [en, en] and [en] give [en, en].
        val audioTrackGroup = it
        (0 until audioTrackGroup.mediaTrackGroup.length).mapNotNull { index ->
            // Retrieve the iso code of the track.
            // Note: The iso code will be null if the track has no label or language or is not supported, which is excluded.
            val format = audioTrackGroup.mediaTrackGroup.getFormat(index)
            val isSupported = audioTrackGroup.isTrackSupported(index)
            val label = format.label

            // A track's language is kept only if the track has a non-empty label, a non-empty
            // language and is supported.
            format.language.takeUnless {
                label.isNullOrEmpty() || it.isNullOrEmpty() || !isSupported
            }
        }.distinct()
    }.flatten()

/**
 * Finds the selected index of the receiver.
 *
 * @receiver A List<Tracks.Group> containing the tracks where we try to find the selected index.
 * @return A Int representing the selected index of the [receiver].
 */
fun List<Tracks.Group>.getIndexOfSelectedTrack() =
    indexOfFirst { it.isSelected }

/**
 * Builds a new [TrackSelectionParameters]
 *
 * @receiver A [ExoPlayer] containing a [TrackSelectionParameters].
 * @param audioCode The ISO 639-1 or ISO 639-2 code of the wished audio.
 */
fun ExoPlayer.buildAudioTrackParameters(audioCode: String): TrackSelectionParameters {
    // Only the preferred audio language changes and the rest is copied; the player is not updated
    // until the caller applies the result.
    return trackSelectionParameters
        .buildUpon()
        .setPreferredAudioLanguage(audioCode)
        .build()
}

/**
 * Builds a new [TrackSelectionParameters] with disabled subtitles.
 */
fun ExoPlayer.buildDisableSubtitlesParameters(): TrackSelectionParameters {

    (trackSelector as? DefaultTrackSelector)?.parameters?.let { params ->
        trackSelector?.setParameters(
            params.buildUpon().setRendererDisabled(2, true).build()
        )
    }

    // Disabling renderer 2 is a side effect on the selector; the value returned is the player's
    // current trackSelectionParameters, not built here.
    return trackSelectionParameters
}

/**
 * Builds a new [TrackSelectionParameters] using the given subtitle code.
 *
 * @receiver A [ExoPlayer] containing a [TrackSelectionParameters].
 * @param subtitleCode The ISO 639-1 or ISO 639-2 code of the wished subtitle.
 */
fun ExoPlayer.buildSubtitlesTrackParameters(subtitleCode: String): TrackSelectionParameters {

    (trackSelector as? DefaultTrackSelector)?.parameters?.let { params ->
        trackSelector?.setParameters(
            params.buildUpon().setRendererDisabled(2, false).build()
        )

        // Grab the first preferred audio language and ensure it is unchanged
        val selectedAudioLanguage = trackSelectionParameters.preferredAudioLanguages.firstOrNull()

        // Keep the audio as loaded.
        return trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(selectedAudioLanguage)
            .setPreferredTextLanguage(subtitleCode)
            .build()
    }

    // Reached only when the selector is not a DefaultTrackSelector; subtitleCode is then not
    // applied.
    return trackSelectionParameters
}
