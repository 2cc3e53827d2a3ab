/*
 * Defines three recording tabs, each with a string resource label, and parcels a tab by writing
 * its constant name.
 */
package ch.brironex.tv.features.recordings

import android.os.Parcel
import android.os.Parcelable
import ch.brironex.tv.presentation.R

enum class RecType(val label: Int) : Parcelable {
    Single(R.string.recordings_tab_single),
    Series(R.string.recordings_tab_series),
    Planned(R.string.recordings_tab_planned);
    
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    
    companion object CREATOR : Parcelable.Creator<RecType> {
        // Reads back the name written by writeToParcel. A null string fails at !!, and an unknown
        // name makes valueOf throw.
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RecType>(size)
    }
}
