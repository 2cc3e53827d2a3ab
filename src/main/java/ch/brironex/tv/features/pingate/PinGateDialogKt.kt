/*
 * Tells whether a view is fully on screen, that is, whether its visible global rectangle matches
 * its full width and height.
 */
@file:JvmName("PinGateDialogKt")

package ch.brironex.tv.features.pingate

import android.graphics.Rect
import android.view.View

internal fun isViewFullyVisible(view: View): Boolean {
    val rect = Rect()
    val visible = view.getGlobalVisibleRect(rect)
    return visible && view.width == rect.width() && view.height == rect.height()
}
