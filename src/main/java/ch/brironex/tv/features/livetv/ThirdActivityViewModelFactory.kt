package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** This class is used by the viewModel delegate to get the factory. */
internal class ThirdActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolved when invoked, not at construction, so building this before attach is fine.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
