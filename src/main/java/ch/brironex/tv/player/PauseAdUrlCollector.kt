/*
 * Drives the pause-ad views from an image URL. A null URL hides both the group and the image and
 * clears the image's drawable. A non-null URL shows both at zero alpha and loads the image with
 * picasso. The load callback then fades both views to full opacity and calls player.hideUI().
 */
package ch.brironex.tv.player

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.flow.FlowCollector

class PauseAdUrlCollector(
	private val view: QlPlayerControlView,
) : FlowCollector<String?> {

	override suspend fun emit(value: String?) {
		view.apply {
			findViewById<ConstraintLayout>(R.id.pauseAdGroup).let {
				it.visibility = if (value != null) View.VISIBLE else View.GONE
				// Alpha is reset on every emission, so a replacing ad starts out invisible.
				it.alpha = 0f
			}
			findViewById<ImageView>(R.id.pauseAdImage).let {
				it.visibility = if (value != null) View.VISIBLE else View.GONE
				it.alpha = 0f
			}
			if (value != null) {
				// Views are faded in only once the image has loaded
				picasso.load(value).into(
					view.findViewById<ImageView>(R.id.pauseAdImage),
					createImageLoadingCallback {
						findViewById<ConstraintLayout>(R.id.pauseAdGroup).animate()
							.alpha(1f).start()
						findViewById<ImageView>(R.id.pauseAdImage).animate()
							.alpha(1f).start()
						player.hideUI()
					}
				)
			} else findViewById<ImageView>(R.id.pauseAdImage).setImageDrawable(null)
		}
	}
}
