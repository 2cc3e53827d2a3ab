/*
 * Adds and removes global layout listeners on a view's tree observer and keeps weakly referenced
 * view/listener pairs purely for debug logging. Removal from the observer matches the listener
 * instance, so unwatch needs the one passed to watch.
 */
package ch.brironex.tv.ui

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

object MainLayoutListener {

    /**
     * Weak references keep neither views nor listeners alive; a collected one prints as null.
     */
    private val map =
        mutableMapOf<WeakReference<View>, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    fun watch(view: View?, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        if (view == null) return
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        map[WeakReference(view)] = WeakReference(listener)
        printAll()
    }

    fun unwatch(view: View?, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        if (view == null) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        // Drops every entry for this view regardless of listener; filter copies the matches first,
        // so the map is not modified while being iterated.
        map.filter { it.key.get() == view }.forEach { map.remove(it.key) }
        printAll()
    }

    private fun printAll() {
        Log.d(
            "MainLayoutL",
            "Active listeners [${map.keys.size}] : ${
                map.map {
                    "[ ${it.key.get()} / ${it.value.get()} ]"
                }.joinToString(",\n\t->")
            }"
        )
    }
}
