/*
 * Gives Espresso a matcher that accepts any view whose activated flag is set and labels itself "is
 * activated" in failure messages.
 */
package ch.brironex.tv.testutils.common.view

import android.view.View
import androidx.test.espresso.matcher.BoundedMatcher
import org.hamcrest.Description
import org.hamcrest.Matcher

/**
 * Matcher to a view, is checked to is activated
 */
fun viewIsActivated(): Matcher<View> {
    return object : BoundedMatcher<View, View>(View::class.java) {
        override fun matchesSafely(item: View) = item.isActivated
        override fun describeTo(description: Description) {
            description.appendText("is activated")
        }
    }
}
