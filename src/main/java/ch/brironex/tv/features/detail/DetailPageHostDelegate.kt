/*
 * Keeps a fragment manager, shows event details under a fixed tag, and finds the fragment again by
 * that tag to report visibility.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DetailPageHostDelegate : DetailPageHost {
    /**
     * prepareDetailPageHost must run before the other members, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    override fun prepareDetailPageHost(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun showDetailsOfMediaById(eventId: String) {
        val eventDetailsFragment = EventDetailsFragment.ofEventWith(eventId)
        eventDetailsFragment.show(fragmentManager, TAG)
    }

    override val isDetailsDialogVisible: Boolean
        get() {
            val fragment =
                fragmentManager.findFragmentByTag(TAG) as? DialogFragment
            // Returns false if no fragment has the tag, if it is not a DialogFragment, or if it
            // has no dialog.
            return fragment?.dialog?.isShowing ?: false
        }

    companion object {
        private const val TAG = "DETAILS_DIALOG"
    }
}
