/*
 * Immutable display data for one recording; type, id, the planned and private flags and ownership
 * are required, and the rest default to null.
 */
package ch.brironex.tv.features.recordings.adapter

import ch.brironex.tv.data.traxis.model.MediaDto

data class RecordingItem(
    val recordingType: RecordingType,
    val id: String,
    val posterUrl: String? = null,
    val categoryId: String? = null,
    val channelName: String? = null,
    val programName: String? = null,
    val episodeName: String? = null,
    val programTiming: String? = null,
    val seasonName: String? = null,
    val numberOfEpisodes: Int? = null,
    val media: MediaDto? = null,
    val isPlanned: Boolean,
    val isPrivate: Boolean,
    val ownershipStatus: OwnershipStatus,
) {
    /**
     * False both when media is null and when its id is null.
     */
    val hasMedia: Boolean
        get() = media?.id != null
}
