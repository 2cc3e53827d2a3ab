/*
 * Holds a storage quota in minutes: total available, used, and a highlighted part of the used
 * time, plus checks that decide which parts the view shows. It crosses Parcels as three ints
 * written in constructor order and read back by Creator in the same order.
 */
package ch.brironex.tv.features.recordings.quota

import android.os.Parcel
import android.os.Parcelable

data class QuotaInfo(val maxAvailableMinutes: Int, val totalUsedMinutes: Int, val highlightedMinutes: Int) : Parcelable {
    /**
     * This is 0 when the basic info is invalid. It goes negative if usage exceeds the total.
     */
    val minutesLeft: Int
        get() = if (isValidBasicInfo()) maxAvailableMinutes - totalUsedMinutes else 0

    fun isValidBasicInfo() = maxAvailableMinutes > 0 && totalUsedMinutes >= 0

    /**
     * A highlight counts only if it is at least one minute and no more than the used minutes.
     */
    fun isValidExtraInfo() = highlightedMinutes in 1..totalUsedMinutes

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or the fields swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(maxAvailableMinutes)
        writeInt(totalUsedMinutes)
        writeInt(highlightedMinutes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuotaInfo> = Creator()

        @JvmStatic
        fun createHighLevelQuotaInfo(totalMinutes: Int, usedMinutes: Int) = QuotaInfo(totalMinutes, usedMinutes, 0)

        @JvmStatic
        fun createSubsetQuotaInfo(highlightedMinutes: Int, totalHours: Int, usedHours: Int) = QuotaInfo(totalHours * 60, usedHours * 60, highlightedMinutes)
    }

    class Creator : Parcelable.Creator<QuotaInfo> {
        override fun createFromParcel(parcel: Parcel) = QuotaInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<QuotaInfo>(size)
    }
}
