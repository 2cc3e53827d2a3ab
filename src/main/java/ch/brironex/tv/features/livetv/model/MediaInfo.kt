/*
 * Holds what a live TV row shows about one programme (title, episode entitling, start and end
 * hours, recording state and raw start and end times) and carries it across a Parcel. progress and
 * reachedTheEnd are computed on each read from startsAt, endsAt and the current time from
 * TimeUtils. They change as time passes while the stored fields stay fixed. writeToParcel and
 * CREATOR must keep the same field order and encodings, since the Parcel holds no field names.
 */
package ch.brironex.tv.features.livetv.model

import android.os.Parcel
import android.os.Parcelable
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import kotlin.math.ceil
import org.joda.time.DateTime

data class MediaInfo(
    val mediaId: String? = null,
    val media: MediaDto? = null,
    val title: String = "",
    val hasEPG: Boolean = false,
    val entitlingType: MediaEntitling = MediaEntitling.Unavailable,
    val isFuture: Boolean = false,
    val minutesUntilStart: Int = 0,
    val durationInMinutes: String = "",
    val startingHour: String = "",
    val endingHour: String = "",
    val recordingStatus: RecordingsIndicatorHelper.RecordingState = RecordingsIndicatorHelper.RecordingState.NOT_RECORDED,
    val startsAt: DateTime? = null,
    val endsAt: DateTime? = null
) : Parcelable {

    companion object {

        /**
         * Instance with every default: null ids and times, empty strings, Unavailable entitling
         * and NOT_RECORDED; ProgramItem uses it as its mediaInfo before real data arrives.
         */
        val EMPTY_MEDIA = MediaInfo()
        private const val PROGRESS_START_VALUE = 0
        private const val PROGRESS_END_VALUE = 100
        private const val PROGRESS_MULTIPLIER = 100

        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = object : Parcelable.Creator<MediaInfo> {
            // Reads fields in the order writeToParcel writes them. Booleans come back from 0 or 1
            // ints and recordingStatus from its enum name, so a name unknown to the enum makes
            // valueOf throw.
            override fun createFromParcel(parcel: Parcel) = MediaInfo(
                mediaId = parcel.readString(),
                media = parcel.readValue(MediaInfo::class.java.classLoader) as MediaDto?,
                title = parcel.readString()!!,
                hasEPG = parcel.readInt() != 0,
                entitlingType = parcel.readParcelable<MediaEntitling>(MediaInfo::class.java.classLoader)!!,
                isFuture = parcel.readInt() != 0,
                minutesUntilStart = parcel.readInt(),
                durationInMinutes = parcel.readString()!!,
                startingHour = parcel.readString()!!,
                endingHour = parcel.readString()!!,
                recordingStatus = RecordingsIndicatorHelper.RecordingState.valueOf(parcel.readString()!!),
                startsAt = parcel.readSerializable() as DateTime?,
                endsAt = parcel.readSerializable() as DateTime?
            )

            override fun newArray(size: Int): Array<MediaInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Percent of the airing that has passed, from 0 to 100. It is 0 with no times or before the
     * start, 100 once the end is past, and otherwise elapsed over duration rounded up. Example:
     * 20:00 to 21:00 at 20:15 gives 900000 / 3600000 * 100 = 25, and one millisecond after the
     * start already gives 1.
     */
    val progress: Int
        get() = if (endsAt == null || startsAt == null) {
            PROGRESS_START_VALUE
        } else if (TimeUtils.isBeforeNow(endsAt)) {
            PROGRESS_END_VALUE
        } else if (TimeUtils.isAfterNow(startsAt)) {
            PROGRESS_START_VALUE
        } else {
            val durationMillis = endsAt.millis - startsAt.millis
            ceil(elapsed.toFloat() / durationMillis * PROGRESS_MULTIPLIER).toInt()
        }

    /**
     * Milliseconds since startsAt, narrowed to Int; 0 when a time is missing or the end has
     * passed.
     */
    private val elapsed: Int
        get() = if (endsAt == null || startsAt == null || TimeUtils.isBeforeNow(endsAt)) {
            PROGRESS_START_VALUE
        } else {
            (TimeUtils.currentTimeMillis() - startsAt.millis).toInt()
        }

    /**
     * True only once a positive endsAt lies in the past; a null end, or one at or before the
     * epoch, counts as not ended.
     */
    val reachedTheEnd: Boolean
        get() = endsAt != null && endsAt.millis > PROGRESS_START_VALUE && TimeUtils.isBeforeNow(endsAt)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeValue(media)
        dest.writeString(title)
        dest.writeInt(if (hasEPG) 1 else 0)
        dest.writeParcelable(entitlingType, flags)
        dest.writeInt(if (isFuture) 1 else 0)
        dest.writeInt(minutesUntilStart)
        dest.writeString(durationInMinutes)
        dest.writeString(startingHour)
        dest.writeString(endingHour)
        dest.writeString(recordingStatus.name)
        dest.writeSerializable(startsAt)
        dest.writeSerializable(endsAt)
    }
}
