/*
 * Combines a URI idling resource with weakly held extra idling resources into one Espresso idling
 * resource. Callers mark named actors busy or idle through setAsBusy and setAsIdle. Both count a
 * shared key on the URI idler and track the actor names in a set. Registered resources report
 * their idle transitions back through onResourceReleased. Every change ends in runChecks, which
 * recomputes overall idleness, fires the Espresso callback when idle and logs a bar of busy
 * actors.
 */
package ch.brironex.tv.extension

import android.util.Log
import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource
import androidx.test.espresso.idling.net.UriIdlingResource
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.max
import kotlin.properties.Delegates

class CombinedIdlingResourcesDelegate @Inject constructor(
    private val uriIdler: UriIdlingResource,
) : CombinedIdlingResources, IdlingResource {
    /**
     * Equality includes the WeakReference, which compares by identity, so two wrappers of one
     * resource are never equal; lookups therefore compare referents instead.
     */
    data class Idler(
        val name: String,
        private val reference: WeakReference<IdlingResource>,
    ) {
        constructor(idler: IdlingResource) : this(idler.name, WeakReference(idler))

        fun getIdlingResourceOrNull() = reference.get()
    }

    /**
     * Guarded by its own monitor; entries whose resource was garbage collected stay here but are
     * skipped wherever referents are read.
     */
    private val otherIdlers: MutableSet<Idler> = mutableSetOf()
    /**
     * Holds names, so marking one actor busy twice stores it once while the URI idler is still
     * counted twice.
     */
    private val busyUrls = mutableSetOf<String>()
    internal var idleCallback: IdlingResource.ResourceCallback? = null
    /**
     * Logs only when the value changes; on a change to idle it asks isIdleNow again before calling
     * the callback.
     */
    private var isIdleMonitor: Boolean by
    Delegates.observable(false) { _, old, idle ->
        when {
            old != idle && idle ->
                Log.d(IDLING_TAG, "${getName()} became idle.")

            old != idle && !idle ->
                Log.d(IDLING_TAG, "${getName()} became busy.")
        }
        if (old != idle && idle && idleCallback != null && isIdleNow()) {
            idleCallback?.onTransitionToIdle()
        }
    }
    internal var maxBusyUrlCount = DEFAULT_MAX_BUSY_URL_COUNT

    /**
     * The bar width is the largest count seen, at least ten: with three busy actors the brackets
     * hold three '#' and seven spaces.
     */
    private var busyUrlMonitor: List<String> by Delegates.observable(listOf()) { _, old, busyUrls ->
        maxBusyUrlCount = max(maxBusyUrlCount, busyUrls.size)
        if (busyUrls != old) {
            Log.d(
                IDLING_TAG,
                "${busyUrls.size} actors busy. \t[${
                    "#".repeat(busyUrls.size.coerceAtLeast(0)).padEnd(maxBusyUrlCount)
                }]",
            )
        }
    }

    override val allIdlers: List<IdlingResource>
        get() = synchronized(otherIdlers) {
            return listOf(uriIdler) + otherIdlers.mapNotNull { it.getIdlingResourceOrNull() }
        }

    override fun setAsBusy(
        actor: String?,
        message: (() -> String)?,
    ) {
        val actorMessage = message?.run { invoke() }.orEmpty()
        Log.d(IDLING_TAG, "setAsBusy [$actor][$actorMessage]")
        // Every busy actor is also counted on the URI idler under a shared key
        uriIdler.beginLoad(NON_URL_IDLING)

        // Null or blank actors still count on the URI idler but are not tracked by name.
        if (!actor.isNullOrBlank()) {
            synchronized(busyUrls) {
                busyUrls.add(actor)
            }
        }
        runChecks()
    }

    override fun setAsIdle(
        actor: String?,
        message: (() -> String)?,
    ) {
        val actorMessage = message?.run { invoke() }.orEmpty()
        Log.d(IDLING_TAG, "setAsIdle [$actor][$actorMessage]")
        // Decrements the count raised by setAsBusy under the same key, whichever actor is given.
        uriIdler.endLoad(NON_URL_IDLING)

        if (!actor.isNullOrBlank()) {
            synchronized(busyUrls) {
                busyUrls.remove(actor)
            }
        }
        runChecks()
    }

    private fun contains(
        idlers: Set<Idler>,
        item: IdlingResource,
    ): Boolean = idlers.any { it.getIdlingResourceOrNull() == item }

    override fun registerIdler(resource: IdlingResource) = synchronized(otherIdlers) {
        // Comparing referents means registering the same resource again does nothing and adds no
        // second callback.
        if (contains(otherIdlers, resource)) return@synchronized
        Log.d(IDLING_TAG, "Registering [$resource].")
        val idler = Idler(resource)
        otherIdlers.add(idler)
        resource.registerIdleTransitionCallback {
            onResourceReleased(idler)
        }
    }

    private fun onResourceReleased(item: Idler) {
        Log.d(IDLING_TAG, "[${item.name}] released.")
        runChecks()
    }

    /**
     * runChecks runs with the lock held; JVM monitors are reentrant, so its nested lock on the
     * same set does not block.
     */
    override fun unregisterIdlingResource(resource: IdlingResource) = synchronized(otherIdlers) {
        otherIdlers.removeIf { item ->
            item.getIdlingResourceOrNull() == resource
        }
        runChecks()
    }

    /**
     * An empty set, or one whose referents were all collected, counts as idle.
     */
    private fun getOtherResourcesAreIdle(): Boolean = synchronized(otherIdlers) {
        otherIdlers
            .mapNotNull { it.getIdlingResourceOrNull() }
            .map { it.isIdleNow }
            .all { it }
    }

    /**
     * Assigning the monitors triggers their observers, which do the logging and callback work.
     */
    private fun runChecks() {
        isIdleMonitor = isIdleNow()
        synchronized(busyUrls) {
            busyUrlMonitor = busyUrls.toList()
        }
    }

    /**
     * Notifies the callback on every call that finds everything idle, not only on a transition.
     */
    override fun isIdleNow(): Boolean =
        (uriIdler.isIdleNow && getOtherResourcesAreIdle())
            .also { if (it) idleCallback?.onTransitionToIdle() }

    override fun getName(): String = "CombinedIdlingResourcesDelegate"

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback) {
        idleCallback = callback
    }

    override fun createCountingInstance(name: String): CountingIdlingResource =
        CountingIdlingResource(
            "AdHoc_Idler_${System.currentTimeMillis()}",
            true,
        ).also(this::registerIdler)

    override fun createBinaryInstance(
        name: String,
        lockExpirationMillis: Long,
    ): BinaryIdlingResource =
        BinaryIdlingResourceDelegate(name, lockExpirationMillis).also(this::registerIdler)

    companion object {
        private const val DEFAULT_MAX_BUSY_URL_COUNT = 10
        private const val NON_URL_IDLING = "NON_URL_IDLING"
    }

    /**
     * Runs after the field initializers above it, so the set already exists when the URI idler is
     * added.
     */
    init {
        registerIdler(uriIdler)
    }
}
