/*
 * Collects composable samples for the ad indicators: two entries refer to separately declared
 * objects, and the third builds one AdIndicatorState and renders both indicators from it in a
 * column.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsAdsIndicatorsKt {

    internal val lambda_1 = ComposableSingletonsAdsIndicatorsKt1

    internal val lambda_2 = ComposableSingletonsAdsIndicatorsKt2

    // Both indicators share a single state with every flag enabled
    internal val lambda_3 = @Composable {
        val state = AdIndicatorState(isAlternativeAvailable = true, isRelayPremiumEnabled = true, isRelayPremiumActive = true)
        // The Column stacks its children in call order, so the alternative indicator sits above
        // the relay premium one on a blue background.
        Column(modifier = Modifier.background(Color.Blue), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AlternativeAdIndicator(state = state)
            RelayPremiumIndicator(state = state)
        }
    }
}
