package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** This class is used by the viewModel delegate to get the view model store. */
internal class SecondActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    /**
     * Activity-scoped store, so view models outlive this fragment; the fragment must be attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
