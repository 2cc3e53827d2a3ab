/*
 * Looks up the activity's default ViewModelProvider.Factory at call time, so it throws while the
 * fragment is unattached.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class EventDetailsFragmentActivityProviderFactory2(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
