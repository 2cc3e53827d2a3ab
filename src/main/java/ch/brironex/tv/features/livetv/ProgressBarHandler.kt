package ch.brironex.tv.features.livetv

/**
 * Callback used in setUpViewModels.
 * Shows or hides the progress bar.
 */
class ProgressBarHandler(private val fragment: LiveTVFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // True shows the progress bar and false hides it.
        fragment.handleProgressBar(value)
    }
}
