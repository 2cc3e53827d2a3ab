/*
 * Supplies view-model creation extras, preferring the given producer over the host activity's
 * defaults.
 */
package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FirstActivityCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * A null producer or a null result falls back to the activity's extras; requireActivity throws
     * if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
