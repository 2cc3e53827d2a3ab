/*
 * Defers the lookup of the host activity's ViewModel factory until invoked, so it can be created
 * before the fragment is attached.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the default ViewModelProvider.Factory of the fragment's host activity.
 */
internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call only
     * while it is attached.
     */
    override fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
}
