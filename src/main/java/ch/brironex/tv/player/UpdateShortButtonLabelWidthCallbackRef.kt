/*
 * Callable of arity one bound to a receiver, so invoking it with an Int calls that
 * QlPlayerControlView's updateShortButtonLabelWidthCallback.
 */
package ch.brironex.tv.player

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateShortButtonLabelWidthCallbackRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    QlPlayerControlView::class.java,
    "updateShortButtonLabelWidthCallback",
    "updateShortButtonLabelWidthCallback(I)V",
    0,
), (Int) -> Unit {
    /**
     * The cast throws unless the bound receiver is a QlPlayerControlView.
     */
    override fun invoke(p1: Int) {
        (receiver as QlPlayerControlView).updateShortButtonLabelWidthCallback(p1)
    }
}
