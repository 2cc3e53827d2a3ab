package ch.brironex.tv.features.livetv.model

import android.os.Parcel
import android.os.Parcelable

data class ProgramItem(
    val channelInfo: ChannelInfo,
    val mediaInfo: MediaInfo = MediaInfo.EMPTY_MEDIA,
    val dataStatus: DataStatus = DataStatus.LOADING,
    val isVisible: Boolean = true
) : Parcelable {

    /**
     * False when no media is loaded.
     */
    val hasOngoingMediaLoaded: Boolean
        get() = mediaInfo.media?.isNow() ?: false

    override fun describeContents(): Int = 0

    /**
     * Nested objects are written inline, with no class name or null marker, so createFromParcel
     * must read them back through their own CREATORs in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        channelInfo.writeToParcel(dest, flags)
        mediaInfo.writeToParcel(dest, flags)
        dest.writeString(dataStatus.name)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProgramItem> {
        override fun createFromParcel(parcel: Parcel) = ProgramItem(
            channelInfo = ChannelInfo.CREATOR.createFromParcel(parcel),
            mediaInfo = MediaInfo.CREATOR.createFromParcel(parcel),
            dataStatus = DataStatus.valueOf(parcel.readString()!!),
            isVisible = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProgramItem?> = arrayOfNulls(size)
    }
}
