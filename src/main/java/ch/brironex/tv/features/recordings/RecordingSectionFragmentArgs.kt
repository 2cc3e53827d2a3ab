/*
 * Carries the one required sectionType argument for the recording section screen and converts it
 * to and from Bundle and SavedStateHandle under the key "sectionType". The writers check at
 * runtime whether RecType is Parcelable or Serializable and store it with the matching call. The
 * readers accept either form. Every method throws when RecType implements neither interface. The
 * readers also throw when the key is missing or its value is null. The key string must stay the
 * same in all four methods and in RecordingsFragmentDirections, which writes the bundle that
 * fromBundle reads.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class RecordingSectionFragmentArgs(
    val sectionType: RecType
) : NavArgs {
    /**
     * The cast runs only after isAssignableFrom has confirmed that RecType implements the target
     * interface, so the suppressed warning does not reflect a runtime failure on that path.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a RecType that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RecType::class.java)) {
            result.putParcelable("sectionType", this.sectionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecType::class.java)) {
            result.putSerializable("sectionType", this.sectionType as Serializable)
        } else {
            // When RecType implements neither interface, no bundle is returned and the caller gets
            // this exception instead.
            throw UnsupportedOperationException(RecType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same check order as toBundle, so both forms hold the value in the same way for
        // a given RecType.
        if (Parcelable::class.java.isAssignableFrom(RecType::class.java)) {
            result.set("sectionType", this.sectionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecType::class.java)) {
            result.set("sectionType", this.sectionType as Serializable)
        } else {
            throw UnsupportedOperationException(RecType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingSectionFragmentArgs {
            // The bundle unmarshals RecType with this class's loader, so the app's own classes can
            // be resolved when the value is read back.
            bundle.classLoader = RecordingSectionFragmentArgs::class.java.classLoader
            val __sectionType : RecType?
            if (bundle.containsKey("sectionType")) {
                if (Parcelable::class.java.isAssignableFrom(RecType::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecType::class.java)) {
                    // bundle.get returns the stored object whichever way it was written, so this
                    // single read covers both the Parcelable and Serializable paths; a stored
                    // object of another type fails the cast with ClassCastException.
                    __sectionType = bundle.get("sectionType") as RecType?
                } else {
                    throw UnsupportedOperationException(RecType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // because the constructor needs a non-null RecType.
                if (__sectionType == null) {
                    throw IllegalArgumentException("Argument \"sectionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value to fall back on, so an absent key is always an error.
                throw IllegalArgumentException("Required argument \"sectionType\" is missing and does not have an android:defaultValue")
            }
            return RecordingSectionFragmentArgs(__sectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecordingSectionFragmentArgs {
            val __sectionType : RecType?
            if (savedStateHandle.contains("sectionType")) {
                if (Parcelable::class.java.isAssignableFrom(RecType::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecType::class.java)) {
                    // Reads the value back typed as nullable, so a stored null reaches the null
                    // check below rather than failing here.
                    __sectionType = savedStateHandle.get<RecType?>("sectionType")
                } else {
                    throw UnsupportedOperationException(RecType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__sectionType == null) {
                    throw IllegalArgumentException("Argument \"sectionType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sectionType\" is missing and does not have an android:defaultValue")
            }
            return RecordingSectionFragmentArgs(__sectionType)
        }
    }
}
