/*
 * Espresso matcher that passes when a TextView's whole text matches a regular expression compiled
 * once at construction.
 */
package ch.brironex.tv.testutils

import android.view.View
import android.widget.TextView
import androidx.test.espresso.matcher.BoundedMatcher
import org.hamcrest.Description
import java.util.regex.Pattern

class RegexMatcher(private val regex: String) : BoundedMatcher<View, TextView>(TextView::class.java) {
    
    private val pattern = Pattern.compile(regex)
    
    override fun describeTo(description: Description?) {
        description?.appendText("Checking the matcher on received view: with pattern=${regex}")
    }
    
    override fun matchesSafely(item: TextView?): Boolean {
        // matches() requires the entire text to fit, so the pattern a+ fails on "aab". A null view
        // or null text gives false.
        return item?.text?.let { pattern.matcher(it).matches() } ?: false
    }
}
