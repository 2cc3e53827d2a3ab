package ch.brironex.tv.features.livetv

import ch.brironex.tv.domain.exception.Failure

/**
 * Callback used in setUpViewModels.
 * Passes failures to the fragment.
 */
class FailureHandler(private val fragment: LiveTVFragment) : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        // Every failure is forwarded unchanged, and none are filtered or retried here.
        fragment.handleFailure(failure)
    }
}
