/*
 * Lets EventParam travel inside a Parcel: writeToParcel stores both strings and CREATOR rebuilds
 * the pair, throwing NullPointerException through the !! assertions if either string reads back as
 * null.
 */
package ch.brironex.tv.analytics

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * One named value of an [AnalyticsEvent].
 */
@JsonClass(generateAdapter = true)
data class EventParam(
    val name: String,
    val value: String,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventParam> {
            // Reads in the order writeToParcel writes: name, then value.
            override fun createFromParcel(parcel: Parcel): EventParam =
                EventParam(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<EventParam?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }
}
