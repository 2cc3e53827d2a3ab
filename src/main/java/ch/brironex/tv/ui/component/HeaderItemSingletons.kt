/*
 * Provides one shared composable that renders a single "Ad" header item on black.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Shared composable lambda showing a [HeaderItem] on a black column.
 */
internal object HeaderItemSingletons {
    /**
     * As a val in an object, every caller reads the same lambda instance.
     */
    internal val adHeaderSample: @Composable () -> Unit =
        @Composable {
            // With no size modifier the column wraps the header, so black fills only that area,
            // anchored top-start.
            Column(
                modifier = Modifier.background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeaderItem(label = "Ad")
            }
        }

}
