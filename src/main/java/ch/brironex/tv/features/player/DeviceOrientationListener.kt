/*
 * Turns raw tilt angles from the orientation sensor into coarse rotation steps and exposes them as
 * a flow of DeviceOrientation values. onOrientationChanged buckets each angle into a Surface
 * rotation, drops unknown and repeated results, and calls onRotationChanged only on a real change.
 * create wires an anonymous subclass into a callbackFlow that enables the sensor when collection
 * starts and disables it when collection ends.
 */
package ch.brironex.tv.features.player

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

public abstract class DeviceOrientationListener(context: Context) : OrientationEventListener(context) {

    /**
     * Starts at -1, which matches no Surface rotation, so the first recognised rotation is always
     * reported.
     */
    private var prevOrientation: Int = -1

    override fun onOrientationChanged(orientation: Int) {
        // Angles in the gaps between buckets, such as 45 or 135, become unknown and are ignored
        // below, so the last rotation holds until the device clearly enters another range; for
        // example 45 reports nothing, then 90 reports ROTATION_90.
        val rotation = when {
            orientation == ORIENTATION_UNKNOWN -> ORIENTATION_UNKNOWN
            // The natural orientation range wraps around 0 degrees
            orientation >= NATURAL_ORIENTATION_MIN_VALUE ||
                orientation <= NATURAL_ORIENTATION_MAX_VALUE -> Surface.ROTATION_0
            orientation in ROTATION_90_MIN_VALUE..ROTATION_90_MAX_VALUE -> Surface.ROTATION_90
            orientation in ROTATION_180_MIN_VALUE..ROTATION_180_MAX_VALUE -> Surface.ROTATION_180
            orientation in ROTATION_270_MIN_VALUE..ROTATION_270_MAX_VALUE -> Surface.ROTATION_270
            else -> ORIENTATION_UNKNOWN
        }

        // Skips both the previous rotation and unknown, so subscribers see each rotation once per
        // change rather than on every sensor tick.
        if (rotation !in listOf(prevOrientation, ORIENTATION_UNKNOWN)) {
            prevOrientation = rotation
            onRotationChanged(rotation)
        }
    }

    public abstract fun onRotationChanged(rotation: Int)

    public companion object {
        private const val NATURAL_ORIENTATION_MIN_VALUE: Int = 330
        private const val NATURAL_ORIENTATION_MAX_VALUE: Int = 30 // Inclusive

        private const val ROTATION_90_MIN_VALUE: Int = 60
        private const val ROTATION_90_MAX_VALUE: Int = 120

        private const val ROTATION_180_MIN_VALUE: Int = 150

        private const val ROTATION_180_MAX_VALUE: Int = 210 // Inclusive

        private const val ROTATION_270_MIN_VALUE: Int = 240

        private const val ROTATION_270_MAX_VALUE: Int = 300 // Inclusive

        @JvmStatic
        public suspend fun create(context: Context): Flow<DeviceOrientation> = callbackFlow {
            fun ProducerScope<DeviceOrientation>.sendOut(isPortrait: Boolean, isReversed: Boolean) {
                // trySend is used because the callback cannot suspend; the guard skips sending
                // once the channel is closed or the scope is cancelled.
                if (!isClosedForSend && isActive) {
                    trySend(
                        DeviceOrientation(
                            isPortrait = isPortrait,
                            isReversed = isReversed
                        )
                    )
                }
            }

            val listener: DeviceOrientationListener = object : DeviceOrientationListener(context) {

                // The natural orientation and its 180° rotation are treated as portrait
                override fun onRotationChanged(rotation: Int) {
                    // With these mappings ROTATION_90 becomes reversed landscape, ROTATION_270
                    // regular landscape and ROTATION_180 reversed portrait.
                    sendOut(
                        isPortrait = rotation in listOf(
                            Surface.ROTATION_0,
                            Surface.ROTATION_180
                        ),
                        isReversed = rotation in listOf(
                            Surface.ROTATION_180,
                            Surface.ROTATION_90
                        )
                    )
                }
            }
            listener.enable()

            // Suspends until the collector cancels or the channel closes, then stops sensor
            // delivery so the listener is not left enabled.
            awaitClose {
                this@callbackFlow.coroutineContext.cancel()
                listener.disable()
            }
        }
    }
}
