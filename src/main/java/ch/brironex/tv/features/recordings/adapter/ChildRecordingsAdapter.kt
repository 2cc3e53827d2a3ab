/*
 * Shows the child recordings of a series in a RecyclerView built on EditModeAdapter. Assigning
 * recordings hands the list to the base adapter through setItems and redraws every row, and each
 * bound row shows one RecordingItem. The base's onClickItemWhenEditDisabled callback forwards the
 * media of a tapped item that has media to onShowRecordingDetails, which does nothing until the
 * host sets it. Tablets get a tile layout and other devices a list row.
 */
package ch.brironex.tv.features.recordings.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.extension.loadImage
import ch.brironex.tv.extension.resources
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.picasso.GradientTransformation
import ch.brironex.tv.ui.picasso.RoundedCornerTransformation

class ChildRecordingsAdapter :
    EditModeAdapter<ChildRecordingsAdapter.ChildRecordingViewHolder>() {

    /**
     * onBindViewHolder indexes this list directly, so the setter must keep the base adapter's
     * items in step with it.
     */
    var recordings: List<RecordingItem> = emptyList()
        set(value) {
            field = value
            setItems(field)
            notifyDataSetChanged()
        }

    var onShowRecordingDetails: (MediaDto) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildRecordingViewHolder {
        val itemView = parent.inflate(
            layoutRes = getDeviceSpecificLayoutResource(parent.context)
        )
        val holder = ChildRecordingViewHolder(itemView)
        // The same lambda is reassigned each time a holder is created; it does not capture the
        // holder.
        onClickItemWhenEditDisabled = {
            if (it.hasMedia) {
                // Items whose hasMedia is false ignore the tap; otherwise media is passed with a
                // non-null assertion.
                onShowRecordingDetails(it.media!!)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ChildRecordingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindView(recordings[position])
    }

    private fun getDeviceSpecificLayoutResource(context: Context): Int {
        return if (context.isTabletDevice()) R.layout.layout_tile_single_recording
        else R.layout.layout_item_single_recording
    }

    @Suppress("MagicNumber")
    class ChildRecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use in bindView, and then cached.
         */
        private val poster by lazy { itemView.findViewById<ImageView>(R.id.iv_recording_poster) }
        private val channelName by lazy { itemView.findViewById<TextView>(R.id.tv_channel_name) }
        private val programName by lazy { itemView.findViewById<TextView>(R.id.tv_program_name) }
        private val programTiming by lazy { itemView.findViewById<TextView>(R.id.tv_program_timing) }
        private val profileName by lazy { itemView.findViewById<TextView>(R.id.tv_profile_name) }


        fun bindView(item: RecordingItem) {
            // Phones get a gradient and corners rounded by spacing_tiny; all other devices load
            // the poster untransformed.
            if (itemView.context.isPhoneDevice())
                poster.loadImage(
                    posterUrl = item.posterUrl,
                    categoryId = item.categoryId,
                    GradientTransformation.INSTANCE,
                    RoundedCornerTransformation(poster, resources.getDimensionPixelSize(R.dimen.spacing_tiny))
                )
            else poster.loadImage(
                item.posterUrl,
                item.categoryId,
            )

            channelName.text = item.channelName
            // A null or blank episode name falls back to the program name, so an episodeName of "
            // " shows programName.
            programName.text = item.episodeName?.ifBlank { null } ?: item.programName
            programTiming.text = item.programTiming
            // The owner label is built from the item's ownership status and needs the context to
            // resolve its text.
            profileName.text = item.ownershipStatus.labelOwnerShipStatus(itemView.context)
        }


    }

}
