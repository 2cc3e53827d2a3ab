/*
 * Reads a RecyclerView's adapter item count in Espresso tests. One function builds a matcher that
 * compares the count with an expected number; the other captures the count by running a matcher
 * that always succeeds inside a view check.
 */
package ch.brironex.tv.testutils.common.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.Matchers.allOf
import org.hamcrest.TypeSafeMatcher

/**
 * Check [@param View.mAdapter.getItemCount()]
 *
 * recyclerView may be empty
 *
 */
fun recyclerViewHasChildCount(count: Int): Matcher<View> {
    return object : TypeSafeMatcher<View>() {
        override fun matchesSafely(view: View): Boolean {
            val recyclerView = view as? RecyclerView
            // A view that is not a RecyclerView, or has no adapter, gives null, which never equals
            // count, so the match fails.
            return recyclerView?.adapter?.itemCount == count
        }

        override fun describeTo(description: Description) {
            description.appendText("ViewGroup has child count: $count")
        }
    }
}

/**
 * Returns [@param View.mAdapter.getItemCount()]
 *
 * recyclerView currently may be empty
 *
 * ```
 * assertThat(getCountFromRecyclerView(viewMatcher), equalTo(0))
 * ```
 */
fun getCountFromRecyclerView(viewMatcher: Matcher<View>): Int {
    var count = 0

    val countMatcher: Matcher<View> = object : TypeSafeMatcher<View>() {
        override fun matchesSafely(view: View): Boolean {
            // Throws if the matched view is not a RecyclerView or has no adapter.
            count = (view as RecyclerView).adapter!!.itemCount
            return true
        }

        override fun describeTo(description: Description) {
            // no-op
        }
    }
    // The check runs countMatcher on the matched, displayed view, which sets count before it is
    // returned.
    onView(allOf(viewMatcher, isDisplayed()))
        .check(matches(countMatcher))
    return count.also {
        count = 0
    }
}
