/*
 * Reacts to each AdZoneRelation. Inside a zone that allows short ads, it hides the player UI and
 * starts the view's animation; in every other case, it removes the short-ads button, its label and
 * its background.
 */
package ch.brironex.tv.player

import android.view.View
import android.widget.ImageButton

import ch.brironex.tv.player.model.AdZoneRelation

internal class AdZoneRelationVisibilityUpdater(
    private val view: QlPlayerControlView,
) : suspend (AdZoneRelation) -> Unit {
    override suspend fun invoke(relation: AdZoneRelation) {
        if (relation is AdZoneRelation.Inside && relation.shortAdsAllowed) {
            view.player.hideUI()
            // If animatorSet is null, nothing is animated.
            view.animatorSet?.start()
        } else {
            // An Inside relation whose shortAdsAllowed is false also lands here.
            view.findViewById<ImageButton>(R.id.shortAdsButton).visibility = View.GONE
            view.findViewById<View>(R.id.shortAdsButtonLabel).visibility = View.GONE
            view.findViewById<View>(R.id.shortAdsButtonBackground).visibility = View.GONE
        }
    }
}
