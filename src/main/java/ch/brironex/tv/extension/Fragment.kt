/*
 * Kotlin extensions that let fragments show messages, read the device class from the application
 * object, find child fragments by exact class, navigate through the nav controller, reach the
 * application component and build Compose content. Several of them go through requireContext or
 * requireView, so they need the fragment to be attached or its view to exist.
 */
package ch.brironex.tv.extension

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.ApplicationWithApplicationComponent
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.ui.theme.QuicklineAppTheme

/**
 * The message reaches the root view's showToastLong only while the fragment is visible, so a call
 * made while the fragment is hidden or has no view does nothing instead of failing in requireView.
 */
fun Fragment.notifyWithSnackBarIfVisible(message: String) {
    if (this.isVisible) {
        val root = requireView()
        root.showToastLong(message)
    }
}

/**
 * Same visibility check as the String overload, but for a string resource id.
 */
fun Fragment.notifyWithSnackBarIfVisible(@StringRes message: Int) {
    if (this.isVisible) {
        val root = requireView()
        root.showToastLong(message)
    }
}

fun Fragment.isPhoneDevice(): Boolean {
    return requireContext().isPhoneDevice()
}

fun Fragment.isTabletDevice(): Boolean {
    return requireContext().isTabletDevice()
}

/**
 * Requires the application object to be an AndroidApplication, or the cast throws
 * ClassCastException; the same holds for isTabletDevice.
 */
fun Context.isPhoneDevice(): Boolean {
    return (applicationContext as AndroidApplication).device.isNormal
}

fun Context.isTabletDevice(): Boolean {
    return (applicationContext as AndroidApplication).device.isLarge
}

inline fun <reified T : Fragment> Fragment.requireFragmentInChildFragmentManager(): T {
    return childFragmentManager.requireFragmentOfClass(T::class.java)
}

/**
 * Only the exact runtime class matches, so subclasses of clazz are not found; first throws
 * NoSuchElementException when nothing matches, and the unchecked cast holds because the match
 * already fixes the type.
 */
fun <T : Fragment> FragmentManager.requireFragmentOfClass(clazz: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return this.fragments.first { it::class.java === clazz } as T
}

fun Fragment.navigateSafely(direction: NavDirections) {
    findNavController().navigateSafely(direction)
}

/**
 * Requires an attached fragment whose application context implements
 * ApplicationWithApplicationComponent.
 */
val Fragment.applicationComponent: ApplicationComponent
    get() = (requireContext().applicationContext as ApplicationWithApplicationComponent).applicationComponent

/**
 * The composition is disposed when the view tree's lifecycle is destroyed rather than when the
 * ComposeView detaches, and the content always runs inside QuicklineAppTheme.
 */
fun Fragment.composeView(content: @Composable () -> Unit): View {
    return ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            QuicklineAppTheme {
                content()
            }
        }
    }
}

/**
 * When the fragment has no arguments, a new Bundle is attached first, so the writes made by
 * function are kept; the same fragment is returned for chaining.
 */
inline fun <T : Fragment> T.updateOrCreateBundle(function: (Bundle) -> Unit): T {
    val bundle = arguments ?: Bundle().also {
        arguments = it
    }
    function(bundle)
    return this
}
