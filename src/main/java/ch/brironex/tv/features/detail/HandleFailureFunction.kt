/*
 * Wraps the fragment's handleFailure as a (Failure) -> Unit value that can be passed wherever such
 * a callback is expected. The name and JVM signature strings identify the referenced method to the
 * reference base class.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.domain.exception.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [EventDetailsFragment.handleFailure].
 */
internal class HandleFailureFunction(
    receiver: EventDetailsFragment?
) : FunctionReferenceImpl(1, receiver, EventDetailsFragment::class.java, "handleFailure", "handleFailure(Lch/brironex/tv/domain/exception/Failure;)V", 0), kotlin.jvm.functions.Function1<Failure, Unit> {
    /**
     * The receiver is held as an untyped value, so it is cast back here; the cast throws if the
     * receiver is null.
     */
    override fun invoke(failure: Failure) {
        (receiver as EventDetailsFragment).handleFailure(failure)
    }
}
