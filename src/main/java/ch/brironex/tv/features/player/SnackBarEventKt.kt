/*
 * Builds and styles a Material Snackbar from a SnackBarEvent, optionally anchored to a view and
 * with an action, then centres its text.
 */
@file:JvmName("SnackBarEventKt")

package ch.brironex.tv.features.player

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.brironex.tv.presentation.R
import com.google.android.material.snackbar.Snackbar

fun SnackBarEvent.makeSnackBar(activity: Activity, view: View, anchorViewID: Int? = null) =
    Snackbar.make(view, bodyAsString(view.context) ?: "", duration).apply {
        // The anchor is set only if the activity actually contains a view with that ID.
        anchorViewID?.let {
            activity.findViewById<View>(it)?.let {
                setAnchorView(anchorViewID)
                // Clears the anchor again when that view is GONE, which is checked once, at build
                // time.
                removeAnchorIfItsGone()
            }
        }
        action?.let { action ->
            setAction(
                actionLabel ?: actionLabelRes?.let { view.context.getString(it) }
            ) {
                action.invoke(view.context)
            }
        }
        this.view.setBackgroundColor(ContextCompat.getColor(view.context, style.backgroundColor))
        centerText()
    }

fun Snackbar.centerText() {
    // Looks the message view up by its ID inside the snackbar's own view.
    val textView = view.findViewById<TextView>(R.id.snackbar_text)
    textView.gravity = Gravity.CENTER
}

fun Snackbar.removeAnchorIfItsGone() {
    anchorView?.let { anchor ->
        if (anchor.visibility == View.GONE) {
            anchorView = null
        }
    }
}
