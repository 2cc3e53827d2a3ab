/*
 * Adapts one MediaDto to three player info lines, each a lambda that writes to a TextView and
 * returns a flag. All three share one formatted result, which is computed when a binder first runs
 * rather than at construction.
 */
package ch.brironex.tv.player.qlplayer

import android.content.Context
import android.widget.TextView
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.MediaDetailsFormatter
import ch.brironex.tv.player.MediaFormatted
import ch.brironex.tv.player.PlayerMediaInfoAdapter
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.ui.useAsLeftDrawable

class QlPlayerMediaDetails(@get:JvmName("getMedia")
                           val media: MediaDto,
                           @get:JvmName("getContext")
                           val context: Context
) : PlayerMediaInfoAdapter {

    /**
     * Formatting runs only once per instance, even though each binder getter builds a new lambda.
     */
    private val formatted: MediaFormatted by lazy {
        MediaDetailsFormatter.INSTANCE.format(context, media)
    }

    /**
     * A blank title is still written to the view; only the returned flag turns false.
     */
    override val line1binder: (Pair<TextView, PlayerState>) -> Boolean
        get() = {
            val (view, _) = it
            view.text = formatted.title
            formatted.title.isNotBlank()
        }

    override val line2binder: (Pair<TextView, PlayerState>) -> Boolean
        get() = {
            val (view, _) = it
            view.text = formatted.description
            formatted.description.isNotBlank()
        }

    /**
     * The drawable and text are applied even when the flag is false, as during recording playback.
     */
    override val line3binder: (Pair<TextView, PlayerState>) -> Boolean
        get() = {
            val (view, state) = it
            val (text, drawable) = formatted.recordingStatus
            if (drawable != null) {
                view.useAsLeftDrawable(drawable)
                view.compoundDrawablePadding = DRAWABLE_PADDING
            }
            if (text != null) {
                view.setText(text)
            }
            // Recording status is only shown when not already playing a recording
            !state.isTypeRecording && text != null
        }

    companion object {
        /**
         * In pixels, the unit compoundDrawablePadding takes.
         */
        private const val DRAWABLE_PADDING = 16
    }
}
