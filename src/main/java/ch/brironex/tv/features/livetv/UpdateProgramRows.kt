/*
 * Asks the adapter to refresh numberOfVisiblePrograms rows from firstVisibleIndex, then calls
 * updateCurrentlySelectedRow.
 */
package ch.brironex.tv.features.livetv

internal suspend fun updateProgramRows(fragment: LiveTVFragment) {
    fragment.programsAdapter.notifyItemRange(
        fragment.allChannelsViewModel.firstVisibleIndex, fragment.numberOfVisiblePrograms)
    fragment.programsAdapter.updateCurrentlySelectedRow()
}
