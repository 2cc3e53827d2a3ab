package ch.brironex.tv.features.recordings.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.ui.AdapterWithSelecting

/**
 * Extension of [RecyclerView.Adapter] that allows selecting recordings.
 * To start selection, a long click on any item triggers it.
 *
 * For it to work, it is needed to call [setItems], so it keeps a secondary list
 * and preserves the selection of items that were already selected.
 */
abstract class EditModeAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>(),
    AdapterWithSelecting {
    override val hasItemsSelected: LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Stays null until setItems runs: getItemCount reports 0 until then, and onBindViewHolder
     * assumes the list exists.
     */
    private var auxSelectedList: MutableList<SelectedRecording>? = null
    var dispatchOnSelection: ((Boolean) -> Unit) = { }

    /** Callback to execute when click an item when selecting feature is not enabled */
    var onClickItemWhenEditDisabled: ((RecordingItem) -> Unit) = { }
    var isEditMode: Boolean = false
    private var isSelectingPossible = false

    val selectedRecordings: List<RecordingItem> get() = auxSelectedList?.filter { it.isSelected }?.map { it.recordingItem } ?: emptyList()
    val numberOfSelectedRecordings: Int get() = selectedRecordings.size

    private fun setSelectingPossible(value: Boolean) {
        isSelectingPossible = value
        updateSelectedItemStatus()
        dispatchOnSelection(value)
    }

    private fun updateSelectedItemStatus() {
        (hasItemsSelected as MutableLiveData).postValue(
            selectedRecordings.isNotEmpty(),
        )
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        // The bound position is stored so clearSelection can refresh each row; setItems resets it
        // to 0 until the row is bound again.
        val item: SelectedRecording = auxSelectedList!![position]
        item.position = position
        holder.itemView.isSelected = item.isSelected
        val onClickListener: (View) -> Unit = { v ->
            if (selectedRecordings.isEmpty() && !isEditMode) {
                onClickItemWhenEditDisabled(item.recordingItem)
            } else {
                manageItemSelection(v, item, position)
            }
        }
        holder.itemView.apply {
            setOnSafeClickListener(onClickListener)
            setOnLongClickListener {
                manageItemSelection(it, item, position)
                true
            }
        }
    }

    private fun manageItemSelection(v: View, item: SelectedRecording, adapterPos: Int) {
        // Recordings from another profile can never be selected; touching one reports selection as
        // not possible and leaves state unchanged.
        if (item.recordingItem.ownershipStatus is OwnershipStatus.IsFromOtherProfile) {
            setSelectingPossible(false)
            return
        }
        // Toggles from the view's shown state; notifyItemChanged rebinds, which copies
        // item.isSelected back onto the view.
        item.isSelected = !v.isSelected
        notifyItemChanged(adapterPos)
        setSelectingPossible(true)
    }

    override fun getItemCount(): Int {
        return auxSelectedList?.count() ?: 0
    }

    fun setItems(recordings: List<RecordingItem>) {
        // Selection carries over by id, so a recording still present after a refresh stays
        // selected and every item sharing that id becomes selected.
        val auxSelectedIds =
            auxSelectedList?.filter { it.isSelected }?.map { it.recordingItem.id } ?: listOf()
        auxSelectedList =
            recordings.map { recording ->
                SelectedRecording(
                    recordingItem = recording,
                    position = 0,
                    isSelected = recording.id in auxSelectedIds,
                )
            }.toMutableList()
        updateSelectedItemStatus()
    }

    fun clearSelection() {
        auxSelectedList?.forEach {
            it.isSelected = false // Mark the recording as not selected
            notifyItemChanged(it.position) // Refresh the UI for this item
        }

        // Update the status for selected items
        setSelectingPossible(true)
    }
}
