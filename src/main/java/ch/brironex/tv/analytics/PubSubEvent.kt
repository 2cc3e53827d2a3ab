/*
 * Wraps one AnalyticsEvent with its sequence number and device, app, network, customer and battery
 * context so it can travel through an Android Parcel. writeToParcel and CREATOR must stay in step,
 * because the values are read back in exactly the order they were written.
 */
package ch.brironex.tv.analytics

import android.os.Parcel
import android.os.Parcelable

data class PubSubEvent(
    val event: AnalyticsEvent,
    val sequenceNumber: Long,
    val deviceID: String,
    val applicationId: String,
    val version: String,
    val connectionType: String,
    val customerID: String? = null,
    val batteryLevel: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PubSubEvent> {
            override fun createFromParcel(parcel: Parcel): PubSubEvent {
                // The four non-null strings use readString()!! and throw if a null was written in
                // their place; customerID is read without it, so null survives the round trip.
                return PubSubEvent(
                    AnalyticsEvent.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<PubSubEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested event goes first because createFromParcel starts by handing the parcel to
        // AnalyticsEvent.CREATOR.
        event.writeToParcel(dest, flags)
        dest.writeLong(sequenceNumber)
        dest.writeString(deviceID)
        dest.writeString(applicationId)
        dest.writeString(version)
        dest.writeString(connectionType)
        dest.writeString(customerID)
        dest.writeInt(batteryLevel)
    }
}
