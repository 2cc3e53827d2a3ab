package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment

/**
 * This class is used by the viewModel delegate to get the owner fragment.
 */
internal class OwnerFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call, and nothing is created.
     */
    override fun invoke(): Fragment = fragment
}
