/*
 * Binds one recording entry into a list row. The view holder looks up its poster and text views by
 * id, and bindView fills them from a RecordingItem. A top-level extension turns the item's
 * ownership status into the label shown in the profile field. The poster is loaded with gradient
 * and rounded-corner transformations only on phone devices when decoration is requested; otherwise
 * it loads without transformations.
 */
package ch.brironex.tv.features.recordings.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.loadImage
import ch.brironex.tv.extension.resources
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.picasso.GradientTransformation
import ch.brironex.tv.ui.picasso.RoundedCornerTransformation

internal class SingleRecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up by id on first access and then kept for the life of the holder, so
     * rebinding a recycled row does not search the view hierarchy again.
     */
    private val recordingPoster: ImageView by lazy { itemView.findViewById(R.id.iv_recording_poster) }

    private val channelName: TextView by lazy { itemView.findViewById(R.id.tv_channel_name) }
    private val programName: TextView by lazy { itemView.findViewById(R.id.tv_program_name) }
    private val episodeName: TextView by lazy { itemView.findViewById(R.id.tv_episode_name) }
    private val programTiming: TextView by lazy { itemView.findViewById(R.id.tv_program_timing) }
    private val profileName: TextView by lazy { itemView.findViewById(R.id.tv_profile_name) }

    fun bindView(item: RecordingItem, hasDecoration: Boolean) {
        val context = itemView.context
        // Both conditions must hold: a phone with hasDecoration false, or any non-phone device
        // even with hasDecoration true, takes the else branch.
        if (context.isPhoneDevice() && hasDecoration) {
            // The rounded-corner transformation is given the poster view and the spacing_tiny
            // dimension converted to whole pixels.
            recordingPoster.loadImage(
                posterUrl = item.posterUrl,
                categoryId = item.categoryId,
                GradientTransformation.INSTANCE,
                RoundedCornerTransformation(
                    target = recordingPoster,
                    resources.getDimensionPixelSize(R.dimen.spacing_tiny)
                )
            )
        } else {
            recordingPoster.loadImage(posterUrl = item.posterUrl, categoryId = item.categoryId)
        }

        // Set on every bind, whichever branch loaded the image.
        recordingPoster.clipToOutline = true

        channelName.text = item.channelName
        programName.text = item.programName
        episodeName.text = item.episodeName
        programTiming.text = item.programTiming

        // An Unknown status yields an empty string, which clears any label left from an earlier
        // bind of this recycled row.
        profileName.text = item.ownershipStatus
            .labelOwnerShipStatus(context = itemView.context)
    }
}

/**
 * Resolves each OwnershipStatus case to a string resource, and for IsFromOtherProfile inserts
 * ownerName into the recordings_from_owner format string.
 */
fun OwnershipStatus.labelOwnerShipStatus(context: Context): String =
    when (this) {
        is OwnershipStatus.IsPrivate -> context.resources.getString(R.string.recording_is_private)

        is OwnershipStatus.IsPublic -> context.resources.getString(R.string.recording_is_public)

        is OwnershipStatus.IsFromOtherProfile -> context.resources.getString(
            R.string.recordings_from_owner,
            ownerName
        )

        is OwnershipStatus.Unknown -> ""
    }
