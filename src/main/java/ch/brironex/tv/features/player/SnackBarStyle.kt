/*
 * Maps each snackbar style to its background colour resource.
 */
package ch.brironex.tv.features.player

import androidx.annotation.ColorRes
import ch.brironex.tv.presentation.R

enum class SnackBarStyle(@ColorRes val backgroundColor: Int) {
    Plain(R.color.white),
    Warning(R.color.gelb)
}
