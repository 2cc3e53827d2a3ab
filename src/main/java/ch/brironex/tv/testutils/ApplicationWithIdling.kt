/*
 * Contract for an Application that exposes the Espresso IdlingResource the test rules register.
 */
package ch.brironex.tv.testutils

import androidx.test.espresso.IdlingResource

interface ApplicationWithIdling {
    val idlingResource: IdlingResource
}
