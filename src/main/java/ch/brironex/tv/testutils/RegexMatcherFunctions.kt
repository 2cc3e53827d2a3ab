/*
 * Wraps RegexMatcher in a Matcher-typed factory that Java sees as RegexMatcherKt.
 */
@file:JvmName("RegexMatcherKt")

package ch.brironex.tv.testutils

import android.view.View
import org.hamcrest.Matcher

fun withPattern(regex: String): Matcher<in View> {
    return RegexMatcher(regex)
}
