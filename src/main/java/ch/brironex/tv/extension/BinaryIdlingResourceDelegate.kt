/*
 * Counts outstanding work for Espresso: setAsBusy increments an atomic counter, setAsIdle
 * decrements it with a floor of zero, and isIdleNow reports idle only at zero. When
 * expirationMillis is positive, each busy call schedules a task that forces the counter back to
 * zero after that delay. Storing a new task through setTimer cancels the previously stored one.
 * Whenever the count reaches zero, by decrement or by expiry, the callback registered by Espresso
 * is notified.
 */
package ch.brironex.tv.extension

import android.util.Log
import androidx.test.espresso.IdlingResource
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class BinaryIdlingResourceDelegate(private val name: String, private val expirationMillis: Long = 0) : IdlingResource, BinaryIdlingResource {

    private var counter = AtomicInteger(0)

    override fun getName(): String = name

    override fun isIdleNow(): Boolean {
        return counter.get() == 0
    }

    private var timer: TimerTask? = null
    private var callback: IdlingResource.ResourceCallback? = null

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    /**
     * Cancels the pending task before replacing it, so at most the last stored task is still
     * pending; passing null just cancels.
     */
    private fun setTimer(value: TimerTask?) {
        timer?.let {
            it.cancel()
        }
        timer = value
    }

    override fun setAsBusy(message: (() -> String)?) {
        val count = counter.incrementAndGet()
        Log.d("Idling", "Incrementing counter of [$name]. Counter = $count")
        if (expirationMillis > 0) {
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    expire()
                }
            }
            timer.schedule(
                task,
                expirationMillis
            )
            setTimer(task)
        }
    }

    private fun expire() {
        // Drops any outstanding count at once, as if every busy call had ended, and notifies the
        // callback.
        counter.getAndUpdate {
            Log.d("Idling", "Expiring [$name].")
            callback?.onTransitionToIdle()
            0
        }
    }

    override fun setAsIdle(message: (() -> String)?) {
        counter.getAndUpdate {
            // Floored at zero, so with a counter of 2 one call gives 1 with no callback, the next
            // gives 0, cancels the expiry task and notifies; a surplus call at 0 stays 0 and
            // notifies again.
            val updated = max(0, it - 1)
            Log.d("Idling", "Decrementing counter of [$name]. Counter = $updated (previous: $it)")
            if (updated == 0) {
                setTimer(null)
                callback?.onTransitionToIdle()
            }
            updated
        }
    }
}
