/*
 * Contract for an Espresso idling resource that aggregates others: idlers are registered and
 * unregistered, listed through allIdlers, marked busy or idle with an optional actor and lazily
 * built message, and counting or binary instances are created by name.
 */
package ch.brironex.tv.extension

import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource

interface CombinedIdlingResources : IdlingResource {

    fun registerIdler(resource: IdlingResource)

    val allIdlers: List<IdlingResource>

    fun setAsBusy(actor: String? = null, message: (() -> String)? = null)

    fun setAsIdle(actor: String? = null, message: (() -> String)? = null)

    fun unregisterIdlingResource(resource: IdlingResource)

    fun createCountingInstance(name: String): CountingIdlingResource
    fun createBinaryInstance(name: String, lockExpirationMillis: Long): BinaryIdlingResource
}
