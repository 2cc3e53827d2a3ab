/*
 * Wraps Espresso lookups, actions and assertions into short top-level functions and
 * ViewInteraction extensions so that tests read as chains. Lookup functions such as onId and
 * onText build a ViewInteraction from matchers. Action extensions call perform and assertion
 * extensions call check(matches(...)), and each hands the interaction back so calls can be
 * chained. A check throws at the point it fails, which stops the rest of the chain. Custom
 * matchers inspect BottomNavigationView menus and RadioGroups directly, and waitFor supplies a
 * root-only action that keeps the main thread looping for a fixed time.
 */
package ch.brironex.tv.testutils

import android.view.Menu
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.test.espresso.Espresso.closeSoftKeyboard
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.ViewInteraction
import androidx.test.espresso.action.GeneralClickAction
import androidx.test.espresso.action.GeneralLocation
import androidx.test.espresso.action.GeneralSwipeAction
import androidx.test.espresso.action.Press
import androidx.test.espresso.action.Swipe
import androidx.test.espresso.action.Tap
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.action.ViewActions.longClick
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.DrawerActions
import androidx.test.espresso.contrib.DrawerMatchers
import androidx.test.espresso.contrib.RecyclerViewActions.actionOnItemAtPosition
import androidx.test.espresso.matcher.BoundedMatcher
import androidx.test.espresso.matcher.RootMatchers.isDialog
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.Visibility
import androidx.test.espresso.matcher.ViewMatchers.hasBackground
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.isRoot
import androidx.test.espresso.matcher.ViewMatchers.withClassName
import androidx.test.espresso.matcher.ViewMatchers.withContentDescription
import androidx.test.espresso.matcher.ViewMatchers.withEffectiveVisibility
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withParent
import androidx.test.espresso.matcher.ViewMatchers.withText
import ch.brironex.tv.testutils.common.imageview.withImageComparedByPixelsAndBytes
import ch.brironex.tv.testutils.common.recycler.recyclerViewHasChildCount
import ch.brironex.tv.testutils.common.seekbar.seekBarSetProgress
import ch.brironex.tv.testutils.common.view.viewIsActivated
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.hamcrest.CoreMatchers.allOf
import org.hamcrest.CoreMatchers.anyOf
import org.hamcrest.CoreMatchers.equalTo
import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.Matchers
import org.hamcrest.Matchers.not
import org.hamcrest.Matchers.startsWith
import org.hamcrest.TypeSafeMatcher

/**
 * 100000 ms is 100 seconds, the pause used by waitOnRootForDebug.
 */
private const val WAIT_FOR_ROOT_MILLIS = 100000L

fun onId(@IdRes viewId: Int): ViewInteraction =
    onView((withId(viewId)))

/**
 * Only the parent must be displayed, so the matched view itself may be hidden. Requiring both ids
 * singles out one view when the same view id is reused under several parents.
 */
fun onIdWithParent(@IdRes viewId: Int, @IdRes parentId: Int): ViewInteraction =
    onView(
        allOf(
            withId(viewId),
            withParent(
                allOf(
                    withId(parentId),
                    isDisplayed(),
                )
            )
        )
    )

fun onDisplayedId(@IdRes viewId: Int): ViewInteraction =
    onView(
        allOf(withId(viewId), isDisplayed())
    )

/**
 * Requiring display, unlike onContentDescription and onViewWithBackground, keeps hidden views with
 * the same text from making the match ambiguous.
 */
fun onText(@StringRes textId: Int): ViewInteraction =
    onView(allOf(withText(textId), isDisplayed()))

/**
 * Matches a view whose text equals any of the strings, and display is not required. With no
 * arguments, anyOf has no matchers and matches nothing. If several views match, the later perform
 * or check fails as ambiguous.
 */
fun onAnyOfTexts(vararg text: String): ViewInteraction =
    onView(
        anyOf(
            text.map {
                withText(it)
            }
        )
    )

/**
 * Each description is paired with isDisplayed on its own, so a hidden view carrying one of the
 * descriptions is never matched.
 */
fun onViewWithContentDescriptionFromList(vararg text: String): ViewInteraction =
    onView(
        anyOf(
            (text.indices).map {
                allOf(
                    withContentDescription(text[it]),
                    isDisplayed()
                )
            }
        )
    )

fun onText(text: String): ViewInteraction =
    onView(allOf(withText(text), isDisplayed()))

fun onContentDescription(text: Int): ViewInteraction =
    onView(withContentDescription(text))

fun onViewWithBackground(@DrawableRes drawableResource: Int): ViewInteraction =
    onView(hasBackground(drawableResource))

fun ViewInteraction.click(): ViewInteraction = perform(ViewActions.click())

/**
 * Single finger tap at the center of the view.
 */
fun ViewInteraction.singleTouchCentrally(): ViewInteraction =
    perform(
        GeneralClickAction(
            Tap.SINGLE,
            GeneralLocation.CENTER,
            Press.FINGER,
            0,
            0
        )
    )

/**
 * Clearing first stops the new text from being appended to the old. The typing goes through the
 * typeText extension below, so the soft keyboard is also closed.
 */
fun ViewInteraction.replaceText(text: String): ViewInteraction =
    perform(ViewActions.clearText()).typeText(text)

fun ViewInteraction.typeText(text: String): ViewInteraction {
    val interaction = perform(ViewActions.typeText(text))
    // Closing the keyboard after typing keeps it from covering views that later steps click or
    // check.
    closeSoftKeyboard()
    return interaction
}

fun ViewInteraction.isDisplayed(): ViewInteraction =
    check(matches(ViewMatchers.isDisplayed()))

fun ViewInteraction.isNotDisplayed(): ViewInteraction =
    check(matches(Matchers.not(ViewMatchers.isDisplayed())))

/**
 * Effective visibility takes ancestors into account. If the view or any ancestor is GONE, the
 * result is GONE, and this check fails.
 */
fun ViewInteraction.isInvisible(): ViewInteraction =
    check(matches(withEffectiveVisibility(Visibility.INVISIBLE)))

fun ViewInteraction.isClickable(): ViewInteraction =
    check(matches(ViewMatchers.isClickable()))


fun ViewInteraction.isEnabled(): ViewInteraction =
    check(matches(ViewMatchers.isEnabled()))

fun ViewInteraction.isNotEnabled(): ViewInteraction =
    check(matches(Matchers.not(ViewMatchers.isEnabled())))

fun ViewInteraction.hasText(@StringRes text: Int): ViewInteraction =
    check(matches(withText(text)))

fun ViewInteraction.hasText(text: String): ViewInteraction =
    check(matches(withText(text)))

fun ViewInteraction.hasOneOfTheTexts(vararg text: String): ViewInteraction =
    check(
        matches(
            anyOf(
                text.map {
                    withText(it)
                }
            )
        )
    )

fun ViewInteraction.doesNotHaveText(text: String): ViewInteraction =
    check(matches(not(withText(text))))

fun ViewInteraction.doesNotMatchPattern(pattern: String): ViewInteraction =
    check(matches(Matchers.not(withPattern(pattern))))

fun ViewInteraction.matchesPattern(pattern: String): ViewInteraction =
    check(matches(withPattern(pattern)))

fun ViewInteraction.hasImage(@DrawableRes imageId: Int): ViewInteraction =
    check(matches(withImageComparedByPixelsAndBytes(imageId)))

fun ViewInteraction.hasBottomNavItemSelected(text: String): ViewInteraction =
    check(matches(hasCheckedItem(text)))

/**
 * The returned matcher keeps state between calls. matchesSafely records what it saw, and
 * describeTo uses that record to explain a failure. For that reason each assertion builds a fresh
 * matcher through this function.
 */
fun hasCheckedItem(text: String): Matcher<View> {
    return object : BoundedMatcher<View, BottomNavigationView>(BottomNavigationView::class.java) {

        /**
         * Stays false until matchesSafely runs. Until then, describeTo prints only the type name.
         */
        var triedMatching = false
        /**
         * Once true, it stays true for the life of this matcher instance. It only selects which
         * failure message is shown.
         */
        var itemFound = false
        /**
         * Titles are stored via toString. The set can hold several labels if more than one item is
         * checked.
         */
        var checkedItemLabels: Set<String> = HashSet()

        override fun describeTo(description: Description) {
            if (!triedMatching) {
                description.appendText("BottomNavigationView")
                return
            }
            with(description) {
                appendText("BottomNavigationView to have a checked item with text=")
                appendValue(text)
                if (itemFound) {
                    appendText(", but selection was=")
                    appendValue(checkedItemLabels)
                } else {
                    appendText(", but it doesn't have an item with such text")
                }
            }
        }

        /**
         * Example: the menu has Home, Search and Profile, Search is checked, and text is "Home".
         * Then itemFound becomes true, the labels are {Search}, and the result is false. The
         * message ends with "but selection was=" followed by [Search].
         */
        override fun matchesSafely(navigationView: BottomNavigationView): Boolean {
            triedMatching = true
            val menu: Menu = navigationView.menu
            val menuItems = (0 until menu.size())
                .map { menu.getItem(it) }
            checkedItemLabels = menuItems
                .filter { it.isChecked }
                .map { it.title.toString() }
                .toSet()
            // Any menu item with this title, checked or not
            val containsElement = menuItems.any { it.title == text }
            if (containsElement) {
                itemFound = true
            }
            // The match depends only on the checked labels. Whether an item with that title exists
            // only affects the description.
            return checkedItemLabels.contains(text)
        }
    }
}

/**
 * Each prefix becomes a startsWith matcher on the text. An empty list gives an anyOf that matches
 * nothing.
 */
fun ViewInteraction.hasTextStartingWithAnyOf(prefixes: List<String>): ViewInteraction =
    check(matches(withText(anyOf(prefixes.map { startsWith(it) }))))

fun ViewInteraction.hasContentDescription(text: String): ViewInteraction =
    check(matches(withContentDescription(text)))

/**
 * Delegates to recyclerViewHasChildCount, so the view is expected to be a RecyclerView.
 */
fun ViewInteraction.hasChildCount(count: Int): ViewInteraction =
    check(matches(recyclerViewHasChildCount(count)))

/**
 * Counts the children of a RadioGroup through radioGroupHasChildCount below.
 */
fun ViewInteraction.hasCheckListChildCount(count: Int): ViewInteraction =
    check(matches(radioGroupHasChildCount(count)))

fun ViewInteraction.isRadioButtonChecked(element: String): ViewInteraction =
    check(matches(radioGroupHasItemChecked(element)))

/**
 * Changes the window that the interaction searches, limiting it to a dialog root. It does not
 * check the view's parent.
 */
fun ViewInteraction.isParentADialog(): ViewInteraction =
    inRoot(isDialog())

fun ViewInteraction.openDrawerMenu(): ViewInteraction = perform(DrawerActions.open())

fun ViewInteraction.isDrawerOpen(): ViewInteraction = check(matches(DrawerMatchers.isOpen()))

fun ViewInteraction.isPasswordNotVisible(): ViewInteraction = check(matches((isPasswordHidden())))

fun ViewInteraction.isPasswordVisible(): ViewInteraction =
    check(matches(not(isPasswordHidden())))

fun ViewInteraction.setProgress(value: Int): ViewInteraction = perform(seekBarSetProgress(value))

fun ViewInteraction.isActivated(): ViewInteraction = check(matches(viewIsActivated()))

fun ViewInteraction.isSelected(): ViewInteraction = check(matches(ViewMatchers.isSelected()))

fun ViewInteraction.isChecked(): ViewInteraction = check(matches(ViewMatchers.isChecked()))


fun ViewInteraction.isNotChecked(): ViewInteraction =
    check(matches(not(ViewMatchers.isChecked())))

/**
 * The reified type supplies the fully qualified Java class name, which the string overload then
 * matches.
 */
inline fun <reified T : Any> onViewType(): ViewInteraction {
    val className = T::class.java.name
    return onViewType(className)
}

/**
 * The class name must be equal exactly, so subclasses of the named type do not match. The
 * single-element allOf behaves like its inner matcher.
 */
fun onViewType(className: String): ViewInteraction {
    return onView(
        allOf(
            withClassName(equalTo(className))
        )
    )
}

fun ViewInteraction.hasProgress(progress: Int): ViewInteraction =
    check(matches(ProgressMatcher.withProgress(progress)))

fun ViewInteraction.swipeUp(): ViewInteraction {
    return perform(
        GeneralSwipeAction(
            Swipe.FAST,
            GeneralLocation.BOTTOM_CENTER,
            TwiceHeightAboveTheTopCenter,
            Press.FINGER
        )
    )
}

/**
 * actionOnItemAtPosition first scrolls the RecyclerView to the adapter position and then clicks
 * that item's view. Call it on an interaction that matches the RecyclerView itself.
 */
fun ViewInteraction.clickAtPosition(
    position: Int
): ViewInteraction {
    return perform(
        actionOnItemAtPosition<RecyclerView.ViewHolder>(
            position,
            ViewActions.click(),
        )
    )
}

/**
 * Same as clickAtPosition, but performs a long click on the item at that adapter position.
 */
fun ViewInteraction.longClickAtPosition(
    position: Int
) = perform(
    actionOnItemAtPosition<ViewHolder>(
        position,
        longClick()
    )
)

/**
 * Holds the test on the current screen for about 100 seconds so the UI can be inspected while
 * debugging.
 */
fun waitOnRootForDebug(): ViewInteraction =
    onView(isRoot()).perform(waitFor(WAIT_FOR_ROOT_MILLIS))

fun waitFor(millis: Long): ViewAction {
    return object : ViewAction {
        /**
         * Espresso runs this action only on a view that matches isRoot, so it must be performed
         * through onView(isRoot()).
         */
        override fun getConstraints(): Matcher<View> {
            return isRoot()
        }

        override fun getDescription(): String {
            return "Wait for $millis milliseconds."
        }

        override fun perform(uiController: UiController, view: View?) {
            // The main thread keeps looping rather than sleeping, so the UI keeps drawing and
            // handling messages during the wait.
            uiController.loopMainThreadForAtLeast(millis)
        }
    }
}

fun radioGroupHasChildCount(count: Int): Matcher<in View> {
    return object : TypeSafeMatcher<View>() {
        override fun matchesSafely(view: View): Boolean {
            // Every child is counted, not only RadioButtons. A view that is not a RadioGroup never
            // matches.
            return view is RadioGroup && view.childCount == count
        }

        override fun describeTo(description: Description) {
            description.appendText("RadioGroup has child count: $count")
        }
    }
}

fun radioGroupHasItemChecked(element: String): Matcher<in View> {

    return object : TypeSafeMatcher<View>() {
        override fun describeTo(description: Description) {
            description.appendText("RadioGroup has child selected: $element")
        }

        /**
         * The checked button's text is compared with the element string using ==.
         */
        override fun matchesSafely(view: View): Boolean {
            // No checked button yields no view, which does not match
            return view is RadioGroup && view.findViewById<RadioButton?>(view.checkedRadioButtonId)
                ?.text == element
        }

    }
}
