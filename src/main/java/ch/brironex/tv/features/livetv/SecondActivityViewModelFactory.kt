package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** This class is used by the viewModel delegate to get the factory. */
internal class SecondActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolved on each invoke, so it throws IllegalStateException if the fragment is detached at
     * that moment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
