package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** This class is used by the viewModel delegate to get the creation extras. */
internal class SecondActivityCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * An explicit producer result takes precedence. If the producer or its result is null, the
     * activity defaults are used instead.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
