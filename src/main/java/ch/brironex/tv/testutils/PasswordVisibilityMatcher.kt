/*
 * Espresso matcher that passes for a TextInputLayout whose EditText uses
 * PasswordTransformationMethod, so the text is masked.
 */
package ch.brironex.tv.testutils

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.test.espresso.matcher.BoundedMatcher
import com.google.android.material.textfield.TextInputLayout
import org.hamcrest.Description
import org.hamcrest.Matcher

fun isPasswordHidden(): Matcher<View> =
    object : BoundedMatcher<View, TextInputLayout>(TextInputLayout::class.java) {

        override fun describeTo(description: Description) {
            description.appendText("Password Visibility")
        }

        // Throws NullPointerException if the layout holds no EditText, instead of returning false.
        override fun matchesSafely(item: TextInputLayout): Boolean =
            item.editText!!.transformationMethod is PasswordTransformationMethod
    }
