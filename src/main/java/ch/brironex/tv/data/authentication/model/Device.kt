/*
 * Describes the running device by a screen size class and by build properties. The name and the
 * simulator flag are recomputed from android.os.Build on every access.
 */
package ch.brironex.tv.data.authentication.model

import android.os.Build
import com.google.common.base.MoreObjects

class Device(
    private val screenSize: Size
) {

    /**
     * Joins a prefix, the manufacturer and the model with underscores, so a real device made by M
     * with model X gets "Android_M_X".
     */
    val name: String
        get() = String.format(
            "%s_%s_%s",
            if (isSimulator) DEVICE_TYPE_SIMULATOR else DEVICE_TYPE_REAL_DEVICE, Build.MANUFACTURER, Build.MODEL
        )

    val isNormal: Boolean
        get() = screenSize == Size.Normal
    val isLarge: Boolean
        get() = screenSize == Size.Large
    val isSimulator: Boolean
        get() = Build.DEVICE.startsWith("generic")

    enum class Size(val resourceInteger: Int) {
        Normal(0), Large(1);

        companion object {

            /**
             * Throws NoSuchElementException for any integer other than 0 or 1.
             */
            fun fromResourceInteger(value: Int) = values().first { it.resourceInteger == value }
        }
    }

    /**
     * Any size other than Large is reported as "Normal".
     */
    override fun toString(): String {
        return MoreObjects.toStringHelper(this)
            .add("name", name)
            .add("screen", if (isLarge) "Large" else "Normal")
            .toString()
    }

    companion object {

        private const val DEVICE_TYPE_REAL_DEVICE = "Android"
        private const val DEVICE_TYPE_SIMULATOR = "Android_Simulator"
    }
}
