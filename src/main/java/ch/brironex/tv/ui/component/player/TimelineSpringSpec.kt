/*
 * Builds the same Dp spring for every Boolean transition segment, keeping spring defaults and
 * setting only the Dp visibility threshold.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class TimelineSpringSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): SpringSpec<Dp> = spring<Dp>(
        visibilityThreshold = Dp.VisibilityThreshold,
    )
}
