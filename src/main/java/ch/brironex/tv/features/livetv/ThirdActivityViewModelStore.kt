package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** This class is used by the viewModel delegate to get the view model store. */
internal class ThirdActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    /**
     * Shares the activity's store, so any activity-scoped sibling gets the same instances.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
