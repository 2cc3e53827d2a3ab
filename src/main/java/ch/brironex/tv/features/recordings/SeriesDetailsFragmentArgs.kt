/*
 * Carries the navigation arguments for the series details screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "seriesId" and "isPlanned". The two from-methods
 * mirror each other: an absent seriesId falls back to an empty string, while an absent isPlanned
 * or a null seriesId throws IllegalArgumentException. Writing with a to-method and reading back
 * with the matching from-method gives an equal instance.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SeriesDetailsFragmentArgs(
    val isPlanned: Boolean,
    val seriesId: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("seriesId", this.seriesId)
        result.putBoolean("isPlanned", this.isPlanned)
        return (result)
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("seriesId", this.seriesId)
        result.set("isPlanned", this.isPlanned)
        return (result)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesDetailsFragmentArgs {
            // The class loader is set before any read, so values in the bundle are unpacked with
            // this class's loader.
            bundle.setClassLoader(SeriesDetailsFragmentArgs::class.java.getClassLoader())
            val __seriesId: String
            // An absent key means the default empty id, but a key present with a null value is
            // rejected rather than defaulted.
            if (bundle.containsKey("seriesId")) {
                __seriesId = bundle.getString("seriesId") ?:
                    throw IllegalArgumentException("Argument \"seriesId\" is marked as non-null but was passed a null value.")
            } else {
                __seriesId = ""
            }
            if (!bundle.containsKey("isPlanned")) {
                throw IllegalArgumentException("Required argument \"isPlanned\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for a null or non-Boolean value, so the presence check
            // above is the only guard on this path.
            val __isPlanned : Boolean = bundle.getBoolean("isPlanned")
            return SeriesDetailsFragmentArgs(
                isPlanned = __isPlanned,
                seriesId = __seriesId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SeriesDetailsFragmentArgs {
            val __seriesId: String?
            if (savedStateHandle.contains("seriesId")) {
                __seriesId = savedStateHandle["seriesId"]
                if (__seriesId == null) {
                    throw IllegalArgumentException("Argument \"seriesId\" is marked as non-null but was passed a null value")
                }
            } else {
                __seriesId = ""
            }
            if (!savedStateHandle.contains("isPlanned")) {
                throw IllegalArgumentException("Required argument \"isPlanned\" is missing and does not have an android:defaultValue")
            }
            // The handle returns the raw stored object, so a null here must be rejected
            // explicitly, unlike the Bundle path where it would silently read as false.
            val __isPlanned : Boolean?
            __isPlanned = savedStateHandle["isPlanned"]
            if (__isPlanned == null) {
                throw IllegalArgumentException("Argument \"isPlanned\" of type boolean does not support null values")
            }
            return SeriesDetailsFragmentArgs(
                isPlanned = __isPlanned,
                seriesId = __seriesId)
        }
    }
}
