/*
 * Draws a recording-storage quota as a two-layer progress bar, with a top line for a highlighted
 * share of the used time and a bottom line for hours left out of the total. Each non-null
 * QuotaInfo, whether assigned directly or through hideSubQuota and showSubQuota, re-inflates the
 * layout and recomputes every child from that one value. The view keeps no other state.
 */
package ch.brironex.tv.features.recordings.quota

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ch.brironex.tv.presentation.R
import kotlin.math.ceil

class QuotaIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null assignments are dropped, so the last non-null value stays and nothing is redrawn; every
     * accepted value triggers a full populate.
     */
    var quotaInfo: QuotaInfo? = null
        set(value) {
            if (value != null) {
                field = value
                populate(value)
            }
        }

    init {
        // Sample data for the layout preview
        if (isInEditMode) {
            // Preview values are 5 highlighted minutes, 600 used minutes and 1200 total minutes.
            quotaInfo = QuotaInfo.createSubsetQuotaInfo(
                HIGHLIGHTED_MINUTES, TOTAL_HOURS, USED_HOURS
            )
        }
    }

    private fun populate(quotaInfo: QuotaInfo) {
        // Old children are removed first so that repeated populate calls do not stack copies of
        // the inflated layout.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.quota_indicator_view, this, true).run {
            findViewById<ProgressBar>(R.id.indicator_bar).run {
                val subsetProgress = getHighlightedSubsetProgress(quotaInfo)
                val totalUsedProgress = getTotalDataUsedProgress(quotaInfo)

                // Secondary progress covers all used time; primary stops short of the highlighted subset
                secondaryProgress = totalUsedProgress.toInt()
                // The highlighted cut is at least 1 percentage point so it stays visible. With 5
                // of 1200 minutes, the subset is 0.42, which is raised to 1, so primary is 49
                // against secondary 50. With no highlight, primary is 0 and only the secondary
                // layer shows.
                progress = if (subsetProgress > 0.0f) {
                    (totalUsedProgress - subsetProgress.coerceAtLeast(MINIMUM_1PERCENT)).toInt()
                } else {
                    0
                }
                // The bar and the bottom line hide together when the basic info is invalid.
                visibility = if (quotaInfo.isValidBasicInfo()) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.top_line_text).run {
                text = getTopText(quotaInfo)
                visibility = if (quotaInfo.isValidExtraInfo()) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.bottom_line_text).run {
                text = getBottomText(quotaInfo)
                visibility = if (quotaInfo.isValidBasicInfo()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A zero highlight fails isValidExtraInfo, so the top line hides and primary progress drops to
     * 0.
     */
    fun hideSubQuota() {
        quotaInfo = quotaInfo?.copy(highlightedMinutes = 0)
    }

    fun showSubQuota(highlightedMinutes: Int) {
        // Both this and hideSubQuota do nothing before a quota is set, because a copy of null is
        // null and the setter ignores it.
        quotaInfo = quotaInfo?.copy(highlightedMinutes = highlightedMinutes)
    }

    private fun getHighlightedSubsetProgress(quotaInfo: QuotaInfo): Float {
        if (!quotaInfo.isValidExtraInfo()) return 0.0f

        // This runs only when highlightedMinutes is in 1..totalUsedMinutes.
        return PERCENTAGE_MULTIPLIER * (quotaInfo.highlightedMinutes.toFloat() / quotaInfo.maxAvailableMinutes)
    }

    private fun getTotalDataUsedProgress(quotaInfo: QuotaInfo): Float {
        if (!quotaInfo.isValidBasicInfo()) return 0.0f

        // The basic check guarantees maxAvailableMinutes > 0, so this never divides by zero.
        return PERCENTAGE_MULTIPLIER * (quotaInfo.totalUsedMinutes.toFloat() / quotaInfo.maxAvailableMinutes)
    }

    private fun getTopText(quotaInfo: QuotaInfo): String? {
        return if (quotaInfo.isValidExtraInfo()) {
            // Int divided by Double gives a fraction that rounds up, so 5 minutes shows 1 hour and
            // 61 shows 2.
            val subsetHours = ceil(quotaInfo.highlightedMinutes / MINUTES_IN_HOUR).toInt()
            val headerText = context.getString(R.string.quota_indicator_top_line)
            val increaseTimeText = context.resources.getQuantityString(
                R.plurals.recordings_storage_hours, subsetHours, subsetHours
            )
            "$headerText $increaseTimeText"
        } else {
            null
        }
    }

    private fun getBottomText(quotaInfo: QuotaInfo): String {
        // Both hour counts truncate, so 90 minutes left shows 1 hour.
        return context.getString(
            R.string.quota_indicator_bottom_line, (quotaInfo.minutesLeft / MINUTES_IN_HOUR).toInt(),
            (quotaInfo.maxAvailableMinutes / MINUTES_IN_HOUR).toInt()
        )
    }

    companion object {
        private const val MINUTES_IN_HOUR = 60.0
        private const val PERCENTAGE_MULTIPLIER = 100
        private const val MINIMUM_1PERCENT = 1.0f

        private const val HIGHLIGHTED_MINUTES = 5
        private const val TOTAL_HOURS = 20
        private const val USED_HOURS = 10
    }
}
