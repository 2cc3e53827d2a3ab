/*
 * Builds ActivityTestRules that, once the activity has launched, cast its Application to the
 * ApplicationWithIdling type P and register its idlingResource with Espresso's IdlingRegistry, so
 * tests wait while that resource is busy. The reified inline version serves Kotlin callers, and
 * the Class-taking version serves other JVM languages.
 */
package ch.brironex.tv.testutils

import android.app.Activity
import androidx.test.espresso.IdlingRegistry
import androidx.test.rule.ActivityTestRule

inline fun <reified T : Activity, P: ApplicationWithIdling> activityTestRule() = object : ActivityTestRule<T>(T::class.java) {
    override fun afterActivityLaunched() {
        registerIdling()
    }

    private fun registerIdling() {
        (activity.application as P)
            .idlingResource
            .apply { IdlingRegistry.getInstance().register(this) }
    }
}

/**
 * Kotlin's specific inline supports of [reified] works only in calls from Kotlin to Kotlin, but not across other languages
 */
fun <P : ApplicationWithIdling> activityTestRule(clazz: Class<out Activity>) =
    object : ActivityTestRule<Activity>(@Suppress("UNCHECKED_CAST") (clazz as Class<Activity>)) {
        override fun afterActivityLaunched() {
            registerIdling()
        }

        private fun registerIdling() {
            (activity.application as P)
                .idlingResource
                .apply { IdlingRegistry.getInstance().register(this) }
        }
    }
