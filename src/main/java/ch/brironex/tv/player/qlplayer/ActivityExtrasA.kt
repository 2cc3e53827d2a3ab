/*
 * Lazily supplies view-model creation extras. It uses the given producer's result, or else the
 * host activity's default extras.
 */
package ch.brironex.tv.player.qlplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ActivityExtrasA(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall back to the activity. requireActivity throws
        // if the fragment is detached.
        return (extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
