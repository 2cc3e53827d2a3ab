/*
 * Supplies the host activity's default view-model factory; requireActivity throws when the
 * fragment is not attached to an activity.
 */
package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FirstActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
