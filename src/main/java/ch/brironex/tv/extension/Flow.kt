/*
 * Flow helpers for fragments: collecting while the fragment is resumed, turning a nullable poll
 * into a flow of values, and keeping only successful profile results.
 */
package ch.brironex.tv.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import org.joda.time.Duration

fun <T> Fragment.collectWhenResumed(flow: Flow<T>, action: (T) -> Unit) {
    // Collection pauses whenever the fragment leaves the resumed state and ends with its
    // lifecycle.
    lifecycleScope.launchWhenResumed {
        flow.collect {
            action(it)
        }
    }
}

// Polls [sampling] every [duration] and emits each non-null value until the channel is closed.
inline fun <reified T : Any> sampleNotNull(
    duration: Duration = Duration.standardSeconds(1),
    crossinline sampling: () -> T?,
): Flow<T> = channelFlow {
    while (isActive && !isClosedForSend) {
        sampling()?.let { send(it) }
        // The default one-second duration waits 1000 ms between polls.
        delay(duration.millis)
    }
}

/**
 * Anything not a Resource.Success is dropped.
 */
fun <T> Flow<T>.successfulResults(): Flow<Profile> =
    filterIsInstance<Resource.Success<Profile>>().map { it.data }
