/*
 * Holds one recording's details and derives a whole-minute duration, a media object for playback
 * and status checks from them. The status checks read only the nullable integer state code, or the
 * parent id for child recordings.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.domain.MediaId
import org.joda.time.DateTime

data class SingleRecording(
    var parentId: String? = null,
    val id: String,
    val name: String,
    val state: Int? = null,
    val profileId: String? = null,
    val type: Int? = null,
    val categoryId: String? = null,
    val eventId: String? = null,
    val event: MediaDto? = null,
    val channelName: String,
    val channelId: String,
    val posterUrl: String? = null,
    val isPrivate: Boolean,
    val durationInSeconds: Int? = null,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    val guardTimeStartMs: Int? = null,
    val guardTimeEndMs: Int? = null,
    val contentId: String? = null,
    val episodeName: String? = null,
    val ownerNickname: String?,
    val isOurRecording: Boolean,
    val creationDate: DateTime?
) {
    /**
     * Integer division drops leftover seconds, so 119 seconds gives 1 minute; a null duration
     * stays null. The value is computed once at construction.
     */
    val durationInMinutes: Int? = durationInSeconds?.div(MINUTE_MULTIPLIER)

    // Falls back to a minimal media built from the event id and name when no event is attached
    fun getMedia(): MediaDto {
        return this.event ?: MediaDto(
            MediaId(this.eventId ?: ""),
            this.name,
            1
        )
    }

    /**
     * True for state codes 2, 4, 5 or 6. A null state makes this and every other state check
     * false.
     */
    fun isPlanned(): Boolean = isScheduled() || isRecording()

    private fun isScheduled(): Boolean {
        return (state != null && state == 4) ||
                (state != null && state == 5)
    }

    private fun isRecording(): Boolean {
        return (state != null && state == 2) ||
                (state != null && state == 6)
    }

    fun isFailed(): Boolean = state != null && state == 7

    fun isCompleted(): Boolean = state != null && state == 3

    /**
     * Since parentId is a var, this result can change after construction.
     */
    fun isChildRecording(): Boolean = parentId != null

    companion object {
        private const val MINUTE_MULTIPLIER = 60
    }
}
