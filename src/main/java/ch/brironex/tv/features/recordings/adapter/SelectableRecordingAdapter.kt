/*
 * Shows recording items as list rows or tiles, creating a single or series view holder per item
 * from its RecordingType ordinal. Assigning recordings passes the list to the edit-mode base
 * through setItems and redraws everything. Layouts are picked at inflation, so isToShowTile
 * affects only holders created afterwards. Taps made while edit mode is off go to
 * onShowRecordingDetails.
 */
package ch.brironex.tv.features.recordings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.extension.inflate

class SelectableRecordingAdapter :
    EditModeAdapter<RecyclerView.ViewHolder>() {

    var isToShowTile: Boolean = false

    var recordings: List<RecordingItem> = emptyList()
        set(recordings) {
            // An equal list is ignored, avoiding a needless full redraw.
            if (field != recordings) {
                field = recordings
                setItems(recordings)
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so any value other than the two ordinals throws.
        val recordingViewHolder = when (viewType) {
            RecordingType.Single.ordinal -> {
                SingleRecordingViewHolder(
                    parent.inflate(applyLayoutSingleRecording(isToShowTile))
                )
            }
            RecordingType.Series.ordinal -> {
                SeriesRecordingViewHolder(
                    parent.inflate(applyLayoutSeriesRecording(isToShowTile))
                )
            }
            else -> throw TypeCastException("Invalid View Holder")
        }
        // Reads the current callback at click time, so later reassignments take effect
        onClickItemWhenEditDisabled = { item -> onShowRecordingDetails(item) }
        return recordingViewHolder
    }

    var onShowRecordingDetails: (RecordingItem) -> Unit = { }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first, then the holder fills its own views.
        super.onBindViewHolder(holder, position)
        val recording = recordings[position]
        when (holder) {
            is SingleRecordingViewHolder -> holder.bindView(recording, !isToShowTile)
            is SeriesRecordingViewHolder -> holder.bindView(recording, !isToShowTile)
            else -> throw TypeCastException("Invalid View Holder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Matches the ordinal checks in onCreateViewHolder; both sides use ordinal, so they stay
        // aligned if the enum changes.
        return recordings[position].recordingType.ordinal
    }
}
