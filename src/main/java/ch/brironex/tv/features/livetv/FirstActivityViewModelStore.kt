/*
 * Supplies the host activity's view-model store, so view models are held at activity level.
 */
package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FirstActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
