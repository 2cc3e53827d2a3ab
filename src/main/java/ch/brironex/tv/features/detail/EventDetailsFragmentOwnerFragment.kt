/*
 * Wraps a fragment as a producer returning that same fragment.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment

class EventDetailsFragmentOwnerFragment(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
