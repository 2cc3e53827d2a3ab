/*
 * Logs, at debug level, which PlayerState fields changed between emissions of a StateFlow. Each
 * state is turned into a Gson JSON tree and then into ordered key/value pairs. trailingPair gives
 * each list with the one before it, and the pairs are compared position by position.
 */
package ch.brironex.tv.player

import ch.brironex.tv.logger.Logger
import ch.brironex.tv.trailingPair
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

object QlPlayerStateDiffAddon {

    /**
     * serializeNulls keeps null fields as pairs, so a field turning null does not shift the later
     * indices out of line.
     */
    private val gson by lazy { GsonBuilder().serializeNulls().create() }

    /**
     * The returned Job runs until the scope is cancelled. With a null logger it still collects but
     * logs nothing.
     */
    fun collectStateAndShowDiff(
        scope: CoroutineScope,
        state: StateFlow<PlayerState>,
        logger: Logger?
    ): Job =
            scope.launch {
                // Serialize each state to its JSON fields and log only the fields that changed
                state.mapNotNull { playerState ->
                    gson.toJsonTree(playerState).asJsonObject?.entrySet()?.toList()?.map { it.key to it.value }
                }
                        .trailingPair()
                        .mapNotNull { (previous, current) ->
                            current.mapIndexedNotNull { index, newState ->
                                if (previous[index] != newState) {
                                    "[${newState.first}] > ${newState.second} (was: ${previous[index].second})"
                                } else null
                            }.let {
                                // A pair of states with no changed field emits nothing.
                                if (it.isEmpty()) return@mapNotNull null
                                // Example: two changed fields give "Changes:" followed by two
                                // tab-indented "-> [key] > new (was: old)" lines.
                                it.joinToString(prefix = "Changes:") { "\n\t -> $it" }
                            }
                        }.collect {
                            logger?.logDebug("QlPlayer", it)
                        }
            }
}
