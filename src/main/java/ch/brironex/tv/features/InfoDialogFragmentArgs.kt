/*
 * Holds the dialog's five navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same string keys. Each writer stores every field, and the matching
 * reader rebuilds the object from it. For a missing key, a reader falls back to the constructor
 * default: "" for the texts, false for the flag, "OK" for the caption and null for the intent. A
 * key that is present but holds null for a non-null field throws IllegalArgumentException. Intent
 * implements Parcelable, so the intent always takes the Parcelable branch, and the Serializable
 * branch and the unsupported-type error are not reached.
 */
package ch.brironex.tv.features

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

/**
 * These defaults match the fallbacks in both from-methods, so an empty Bundle reads back equal to
 * InfoDialogFragmentArgs().
 */
public data class InfoDialogFragmentArgs(
  public val header: String = "",
  public val body: String = "",
  public val hasCallToAction: Boolean = false,
  public val callToActionCaption: String = "OK",
  public val callToActionIntent: Intent? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("header", this.header)
    result.putString("body", this.body)
    result.putBoolean("hasCallToAction", this.hasCallToAction)
    result.putString("callToActionCaption", this.callToActionCaption)
    // This check is always true for Intent, so the key is always written, even for a null intent;
    // reading it back yields null through the nullable cast rather than an error.
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putParcelable("callToActionIntent", this.callToActionIntent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putSerializable("callToActionIntent", this.callToActionIntent as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("header", this.header)
    result.set("body", this.body)
    result.set("hasCallToAction", this.hasCallToAction)
    result.set("callToActionCaption", this.callToActionCaption)
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      result.set("callToActionIntent", this.callToActionIntent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.set("callToActionIntent", this.callToActionIntent as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
      // The class loader is set before any read so that the Parcelable intent can be unmarshalled.
      bundle.setClassLoader(InfoDialogFragmentArgs::class.java.classLoader)
      val __header : String
      if (bundle.containsKey("header")) {
        // A key holding null is rejected here rather than replaced by the default; only an absent
        // key takes the default.
        __header = bundle.getString("header") ?: throw
            IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
      } else {
        __header = ""
      }
      val __body : String
      if (bundle.containsKey("body")) {
        __body = bundle.getString("body") ?: throw
            IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.")
      } else {
        __body = ""
      }
      val __hasCallToAction : Boolean
      // Example: a Bundle holding only header "Hi" reads back with header "Hi", body "", flag
      // false, caption "OK" and a null intent.
      if (bundle.containsKey("hasCallToAction")) {
        __hasCallToAction = bundle.getBoolean("hasCallToAction")
      } else {
        __hasCallToAction = false
      }
      val __callToActionCaption : String
      if (bundle.containsKey("callToActionCaption")) {
        __callToActionCaption = bundle.getString("callToActionCaption") ?: throw
            IllegalArgumentException("Argument \"callToActionCaption\" is marked as non-null but was passed a null value.")
      } else {
        __callToActionCaption = "OK"
      }
      val __callToActionIntent : Intent?
      if (bundle.containsKey("callToActionIntent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
            Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          // The untyped getter is deprecated, which explains the suppression above. Because this
          // field is nullable, a stored null becomes a null intent, not an error.
          __callToActionIntent = bundle.get("callToActionIntent") as Intent?
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __callToActionIntent = null
      }
      return InfoDialogFragmentArgs(__header, __body, __hasCallToAction, __callToActionCaption,
          __callToActionIntent)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoDialogFragmentArgs {
      val __header : String?
      if (savedStateHandle.contains("header")) {
        // The value's type is inferred from the declared String? variable, and the null check that
        // follows mirrors the Bundle path.
        __header = savedStateHandle["header"]
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value")
        }
      } else {
        __header = ""
      }
      val __body : String?
      if (savedStateHandle.contains("body")) {
        __body = savedStateHandle["body"]
        if (__body == null) {
          throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value")
        }
      } else {
        __body = ""
      }
      val __hasCallToAction : Boolean?
      if (savedStateHandle.contains("hasCallToAction")) {
        // Values in the handle are boxed, so a present null must be rejected explicitly instead of
        // silently becoming false.
        __hasCallToAction = savedStateHandle["hasCallToAction"]
        if (__hasCallToAction == null) {
          throw IllegalArgumentException("Argument \"hasCallToAction\" of type boolean does not support null values")
        }
      } else {
        __hasCallToAction = false
      }
      val __callToActionCaption : String?
      if (savedStateHandle.contains("callToActionCaption")) {
        __callToActionCaption = savedStateHandle["callToActionCaption"]
        if (__callToActionCaption == null) {
          throw IllegalArgumentException("Argument \"callToActionCaption\" is marked as non-null but was passed a null value")
        }
      } else {
        __callToActionCaption = "OK"
      }
      val __callToActionIntent : Intent?
      if (savedStateHandle.contains("callToActionIntent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
            Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          // Unlike the non-null fields, a stored null is accepted here and yields an Args object
          // without an intent, which keeps the button hidden.
          __callToActionIntent = savedStateHandle["callToActionIntent"]
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __callToActionIntent = null
      }
      return InfoDialogFragmentArgs(__header, __body, __hasCallToAction, __callToActionCaption,
          __callToActionIntent)
    }
  }
}
