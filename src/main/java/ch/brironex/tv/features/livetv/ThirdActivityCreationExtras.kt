package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** This class is used by the viewModel delegate to get the creation extras. */
internal class ThirdActivityCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * A non-null producer result is returned as is. Otherwise the activity's defaults are read,
     * which requires attachment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
