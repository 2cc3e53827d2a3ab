package ch.brironex.tv.ui.component

import androidx.compose.runtime.Composable
import ch.brironex.tv.presentation.R

/**
 * Composable lambdas of the profile image, created once and shared.
 */
internal object ProfileImageSingletons {

    /**
     * Draws CircularImage with the same person drawable twice in a row.
     */
    internal val twoPersonImages: @Composable () -> Unit = {
        CircularImage(R.drawable.ic_cast_person)
        CircularImage(R.drawable.ic_cast_person)
    }
}
