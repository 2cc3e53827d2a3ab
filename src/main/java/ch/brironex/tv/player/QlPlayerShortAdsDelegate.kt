/*
 * Declares a delegate contract that takes the short-ads button views, the label's measured width
 * and a label-width update callback.
 */
package ch.brironex.tv.player

import android.animation.AnimatorSet
import android.view.View

interface QlPlayerShortAdsDelegate {
    /**
     * Nullable, so an implementation may expose no animator set.
     */
    val animatorSet: AnimatorSet?

    fun initShortAdsDelegate(
        shortAdsButton: View,
        shortAdsButtonBackground: View,
        shortAdsButtonLabel: View,
        shortAdsButtonLabelMeasuredWidth: Int,
        updateShortButtonLabelWidthCallback: (targetWidth: Int) -> Unit,
    )
}
