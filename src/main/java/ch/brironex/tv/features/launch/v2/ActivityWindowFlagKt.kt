@file:JvmName("ActivityWindowFlagKt")

package ch.brironex.tv.features.launch.v2

import android.app.Activity
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate to access a window flag easily. Can be useful for window flags like
 * [android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON] or
 * [android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN] for example.
 *
 * [flag] is the flag to delegate.
 */
// Created in the activity's constructor, before attach, when an activity has no window yet: the
// initial value is null (asking for the window there makes Robolectric's activity build one and fail).
fun Activity.windowFlag(flag: Int): ReadWriteProperty<Any?, Boolean?> = object :
    ObservableProperty<Boolean?>(null) {

    // Reads the live window flags on every access, so flags changed outside this delegate are seen
    // too.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
        return (window.attributes.flags and flag) != 0
    }

    override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
        // A null write, or a value equal to the stored one, leaves the window flags untouched.
        if (newValue == null || newValue == oldValue) return

        if (newValue) {
            window.addFlags(flag)
        } else {
            window.clearFlags(flag)
        }
    }
}
