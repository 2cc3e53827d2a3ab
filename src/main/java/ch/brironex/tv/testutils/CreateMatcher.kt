/*
 * Factory helpers that turn two lambdas into Hamcrest matchers built on Espresso's BoundedMatcher.
 * The matcher first checks that the item is an instance of the reified type T, and only then runs
 * the match lambda with the item as receiver. The variants differ only in the base type they match
 * against: any Base, View, or RecyclerView.ViewHolder.
 */
package ch.brironex.tv.testutils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.matcher.BoundedMatcher
import org.hamcrest.Description
import org.hamcrest.Matcher

/**
 * The lambdas are crossinline because they are called from inside the anonymous matcher object
 * rather than directly in the inlined body.
 */
inline fun <Base, reified T : Base> createObjectMatcher(
        crossinline matchesSafelyImpl: T.() -> Boolean,
        crossinline describeToImpl: Description.() -> Unit
): Matcher<Base> {
    return object : BoundedMatcher<Base, T>(T::class.java) {
        override fun matchesSafely(item: T) = matchesSafelyImpl(item)
        override fun describeTo(description: Description) = describeToImpl(description)
    }
}

inline fun <reified T : View> createViewMatcher(
        crossinline matchesSafelyImpl: T.() -> Boolean,
        crossinline describeToImpl: Description.() -> Unit
): Matcher<View> {
    return object : BoundedMatcher<View, T>(T::class.java) {
        override fun matchesSafely(item: T) = matchesSafelyImpl(item)
        override fun describeTo(description: Description) = describeToImpl(description)
    }
}

inline fun <reified T : RecyclerView.ViewHolder> createViewHolderMatcher(
        crossinline matchesSafelyImpl: T.() -> Boolean,
        crossinline describeToImpl: Description.() -> Unit
): Matcher<RecyclerView.ViewHolder> {
    return object : BoundedMatcher<RecyclerView.ViewHolder, T>(T::class.java) {
        override fun matchesSafely(item: T) = matchesSafelyImpl(item)
        override fun describeTo(description: Description) = describeToImpl(description)
    }
}
