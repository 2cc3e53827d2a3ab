/*
 * Supplies the default view-model factory of the fragment's host activity on demand.
 */
package ch.brironex.tv.player.qlplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ActivityFactoryB(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity is looked up on every call, and requireActivity throws while the fragment
        // is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
