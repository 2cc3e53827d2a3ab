/*
 * Extension helpers that tie LiveData observation to a lifecycle. Fragment variants bind to
 * viewLifecycleOwner, so observers are removed when the view is destroyed rather than when the
 * fragment is. Event-wrapped values are passed through EventObserver. The combine helpers build a
 * DualLiveDataCombiner, bind it to the view lifecycle and return it for observing. The delayed
 * helper runs code after a pause in the view's coroutine scope and marks the app's idling resource
 * busy until the run ends.
 */
package ch.brironex.tv.extension

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.livedata.EventObserver
import ch.brironex.tv.testutils.ApplicationWithIdling
import ch.brironex.tv.utils.DualLiveDataCombiner
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

/**
 * Must be called while the fragment has a view, because reading viewLifecycleOwner without one
 * throws.
 */
fun <T> Fragment.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer { body(it) })
}

fun <A : LiveData<A>, B : LiveData<B>> Fragment.observe(
    combiner: DualLiveDataCombiner<A, B, Pair<A, B>>,
    body: (Pair<A, B>) -> Unit
) {
    combiner.observe(this.viewLifecycleOwner, Observer { body(it) })
}


/**
 * Every emission is tested. Non-matching values are ignored. The first match runs the callback and
 * then detaches the observer, so later matches are never delivered.
 */
fun <T> LifecycleOwner.observeUntilFirstMatch(liveData: LiveData<T>, matchCondition: (T) -> Boolean, callback: (T) -> Unit) {
    // A lambda cannot refer to the val it initializes, so the observer reaches itself through this
    // list.
    val observers = mutableListOf<Observer<T>>()
    val observer = Observer<T> { data ->
        if (matchCondition(data)) {
            callback(data)

            // remove all observers since the filter finalized
            observers.forEach { removeObserverModel ->
                liveData.removeObserver(removeObserverModel)
            }
        }
    }

    observers.add(observer)

    liveData.observe(this, observer)
}

fun LifecycleOwner.failureEvent(
    liveData: LiveData<Event<Failure>>,
    body: (Failure) -> Unit
) {
    liveData.observe(this, EventObserver(body))
}

fun Fragment.failureEvent(
    liveData: LiveData<Event<Failure>>,
    body: (Failure) -> Unit
) {
    liveData.observe(this.viewLifecycleOwner, EventObserver(body))
}

fun <T> Fragment.observeEvent(
    liveData: LiveData<Event<T>>,
    body: (T) -> Unit
) {
    liveData.observe(this.viewLifecycleOwner, EventObserver(body))
}

/**
 * Removing first means the observer is never registered twice. It also avoids the exception
 * LiveData throws when one observer is attached to two different owners.
 */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer); observe(owner, observer)
}

fun <A, B, C> Fragment.combine(
    first: LiveData<A>, second: LiveData<B>,
    combiner: (A, B) -> C
): DualLiveDataCombiner<A, B, C> {
    val combinedData = DualLiveDataCombiner(first, second, combiner)
    combinedData.observe(this.viewLifecycleOwner)
    return combinedData
}

fun <A, B> Fragment.combine(
    first: LiveData<A>, second: LiveData<B>
): DualLiveDataCombiner<A, B, Pair<A, B>> {
    // Each emission is packed as a Pair of the latest first and second values.
    val combinedData = DualLiveDataCombiner(first, second) { a: A, b: B -> a to b }
    combinedData.observe(this.viewLifecycleOwner)
    return combinedData
}

/**
 * Returns the application [Context] as [CombinedIdlingResources], or returns null if the application [Context]
 * does not implement [ApplicationWithIdling] and [CombinedIdlingResources]
 */
fun Context.getCombinedIdlingResource(): CombinedIdlingResources? {
    return (applicationContext as? ApplicationWithIdling) as? CombinedIdlingResources
}

const val MILLIS_IN_SEC = 1000L

/**
 * Allows to perform operations with delay.
 * Operation will be canceled if lifecycle of the [Fragment] changes (added to backstack/ moving from presented state etc...)
 */
fun Fragment.delayed(delayMillis: Long, function: () -> Unit) {
    // Without a view, viewLifecycleOwner would throw, so calls made before the view exists or
    // after it is destroyed do nothing.
    if (view != null) {
        val idlingResource = context?.getCombinedIdlingResource()

        // A fresh random key per call lets overlapping delayed calls mark busy and idle
        // independently.
        val uuid = UUID.randomUUID().toString()
        idlingResource?.setAsBusy(uuid)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                delay(delayMillis)
                function()
            } finally {
                idlingResource?.setAsIdle(uuid)
            }
        }
    }
}

/**
 * Shorthand to multiply by 1000 an [Int]
 */
val Int.second: Long
    get() = MILLIS_IN_SEC * this
