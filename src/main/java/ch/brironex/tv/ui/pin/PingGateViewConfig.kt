/*
 * Holds the settings for a PIN entry dot display and makes them Parcelable by hand. writeToParcel
 * writes the eleven fields in a fixed order, and Creator.createFromParcel reads them back in that
 * same order, so the two must always change together. Interpolators are stored by enum name and
 * restored with valueOf, and the Boolean is stored as an int.
 */
package ch.brironex.tv.ui.pin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import ch.brironex.tv.ui.R

data class PingGateViewConfig(val pin: String? = null,
                              val pinLength: Int = pin?.length ?: DEFAULT_PIN_LENGTH,
                              val keyboardAutoOpen: Boolean = true,
                              @ColorRes val colorEmpty: Int = R.color.pin_gate_single_dot_color_default,
                              @ColorRes val colorFill: Int = R.color.pin_gate_single_dot_color_filled_default,
                              val dotScaleFill: Float = 2.0f,
                              val interpolatorFilling: PinGateDotsInterpolator = PinGateDotsInterpolator.Accelerate,
                              val interpolatorEmptying: PinGateDotsInterpolator = PinGateDotsInterpolator.Accelerate,
                              val fillingDurationMs: Long = 100,
                              val emptyingDurationMs: Long = 100,
                              val delayBetweenItemsMs: Long = 50) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(pin)
    writeInt(pinLength)
    // The flag is stored as 1 or 0 and read back as readInt() != 0.
    writeInt(if (keyboardAutoOpen) 1 else 0)
    writeInt(colorEmpty)
    writeInt(colorFill)
    writeFloat(dotScaleFill)
    // valueOf on restore throws if the stored name matches no constant, so renaming a
    // PinGateDotsInterpolator constant makes parcels written under the old name fail to read.
    writeString(interpolatorFilling.name)
    writeString(interpolatorEmptying.name)
    writeLong(fillingDurationMs)
    writeLong(emptyingDurationMs)
    writeLong(delayBetweenItemsMs)
  }

  companion object {
    const val DEFAULT_PIN_LENGTH = 4

    @JvmField
    val CREATOR: Parcelable.Creator<PingGateViewConfig> = Creator()
  }

  class Creator : Parcelable.Creator<PingGateViewConfig> {
    override fun newArray(size: Int): Array<PingGateViewConfig?> = arrayOfNulls(size)
    override fun createFromParcel(parcel: Parcel): PingGateViewConfig = with(parcel) {
      // Kotlin evaluates named arguments in the order written here, so each read lines up with the
      // matching write; pinLength is read explicitly, so its default is never applied again.
      PingGateViewConfig(
              pin = readString(),
              pinLength = readInt(),
              keyboardAutoOpen = readInt() != 0,
              colorEmpty = readInt(),
              colorFill = readInt(),
              dotScaleFill = readFloat(),
              interpolatorFilling = PinGateDotsInterpolator.valueOf(readString()!!),
              interpolatorEmptying = PinGateDotsInterpolator.valueOf(readString()!!),
              fillingDurationMs = readLong(),
              emptyingDurationMs = readLong(),
              delayBetweenItemsMs = readLong()
      )
    }
  }
}
