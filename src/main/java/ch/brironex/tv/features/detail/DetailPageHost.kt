package ch.brironex.tv.features.detail

import androidx.fragment.app.FragmentManager

/**
 * Opens event details in a dialog and reports whether that dialog is showing.
 */
interface DetailPageHost {
    fun prepareDetailPageHost(fragmentManager: FragmentManager)
    fun showDetailsOfMediaById(eventId: String)
    val isDetailsDialogVisible: Boolean
}
