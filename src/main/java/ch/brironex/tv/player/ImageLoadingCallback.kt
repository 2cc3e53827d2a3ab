/*
 * Picasso load callback: success runs the supplied lambda, and an error reports a failed pause-ad
 * image load to the view's actionsContract.
 */
package ch.brironex.tv.player

import com.squareup.picasso.Callback

class ImageLoadingCallback(
    private val onSuccess: () -> Unit,
    private val view: QlPlayerControlView,
) : Callback {
    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun onError(e: Exception?) {
        // If actionsContract is null, the failure goes unreported.
        view.actionsContract?.onPauseAdImageLoadingFailed()
    }
}
