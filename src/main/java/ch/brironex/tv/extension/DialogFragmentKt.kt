/*
 * Resizes a dialog fragment's window for non-phone screens, either to a fixed dimension width or
 * to fractions of the screen.
 */
package ch.brironex.tv.extension

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ch.brironex.tv.presentation.R
import kotlin.math.roundToInt

fun DialogFragment.adjustWindowParamsToTablet() {
    // Returns without change when the dialog or its window does not exist yet.
    val window = dialog?.window ?: return
    val params = window.attributes
    params.width = resources.getDimensionPixelSize(R.dimen.dialog_tablet)
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    window.attributes = params
}

fun DialogFragment.adjustBottomSheetWindowParamsForTablet() {
    if (isPhoneDevice()) return
    // Orders the sides so the first is the longer, whatever the orientation.
    val getScreenSize: () -> Pair<Int, Int> = {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        if (width < height) height to width else width to height
    }
    val (screenWidth, screenHeight) = getScreenSize()
    val window = dialog?.window ?: return
    val params = window.attributes
    // For example, 1080x1920 in portrait gives 1152 wide and 972 high.
    params.width = (screenWidth * 0.6f).roundToInt()
    params.height = (screenHeight * 0.9f).roundToInt()
    window.attributes = params
}
