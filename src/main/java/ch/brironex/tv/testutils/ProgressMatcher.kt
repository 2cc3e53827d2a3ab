/*
 * Espresso matcher for a ProgressBar whose progress equals the expected value, created through
 * withProgress. It remembers the last value it saw so the failure message can report it.
 */
package ch.brironex.tv.testutils

import android.view.View
import android.widget.ProgressBar
import androidx.test.espresso.matcher.BoundedMatcher
import org.hamcrest.Description

class ProgressMatcher private constructor(private val progress: Int) : BoundedMatcher<View, ProgressBar>(ProgressBar::class.java) {

    companion object {
        @JvmStatic
        fun withProgress(progress: Int) = ProgressMatcher(progress)
    }

    /**
     * Stays null until matchesSafely runs, for example when the view was not a ProgressBar, so the
     * description then reads "actual was: null".
     */
    private var actualProgress: Int? = null

    override fun matchesSafely(progressBar: ProgressBar): Boolean {
        actualProgress = progressBar.progress
        return progressBar.progress == progress
    }

    override fun describeTo(description: Description) {
        description
                .appendText("expected to have ")
                .appendValue(progress)
                .appendText(", but actual was: $actualProgress")
    }
}
