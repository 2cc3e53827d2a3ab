/*
 * Fills a series row or tile with poster, season title, episode count and ownership label from a
 * RecordingItem. The views are found lazily once per holder and reused on every bind. How the
 * poster is styled depends on the device type and the decoration flag the adapter passes in.
 */
package ch.brironex.tv.features.recordings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.resources
import ch.brironex.tv.extension.loadImage
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.picasso.GradientTransformation
import ch.brironex.tv.ui.picasso.RoundedCornerTransformation

class SeriesRecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recordingPoster: ImageView by lazy { itemView.findViewById(R.id.iv_recording_poster) }
    private val seasonName: TextView by lazy { itemView.findViewById(R.id.tv_season_name) }
    private val episodeNumber: TextView by lazy { itemView.findViewById(R.id.tv_episode_number) }
    private val profileName: TextView by lazy { itemView.findViewById(R.id.tv_profile_name) }

    fun bindView(recording: RecordingItem, hasDecoration: Boolean) {
        // On a phone with decoration, the poster loads with a gradient and corners rounded by
        // spacing_tiny. Otherwise it loads plainly and is clipped to the view outline instead.
        if (itemView.context.isPhoneDevice() && hasDecoration) {
            val gradientTransformation = GradientTransformation.INSTANCE
            val roundedCornerTransformation = RoundedCornerTransformation(
                recordingPoster,
                resources.getDimensionPixelSize(R.dimen.spacing_tiny)
            )
            recordingPoster.loadImage(
                recording.posterUrl, recording.categoryId,
                gradientTransformation, roundedCornerTransformation
            )
        } else {
            recordingPoster.loadImage(recording.posterUrl, recording.categoryId)
            recordingPoster.clipToOutline = true
        }

        seasonName.text = recording.seasonName
        // numberOfEpisodes fills the format argument of the plural-free string resource.
        episodeNumber.text = itemView.context.resources.getString(R.string.recording_series_number_of_episodes, recording.numberOfEpisodes)
        // The ownership label is resolved against this view's context, so it follows the current
        // resources.
        profileName.text = recording.ownershipStatus.labelOwnerShipStatus(itemView.context)
    }
}
