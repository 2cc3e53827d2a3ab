package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Converts a list of IDs into a Flow emitting each of them.
 */
suspend fun keepRecordingIdsToFlow(list: List<String>): Flow<String> = list.asFlow()
