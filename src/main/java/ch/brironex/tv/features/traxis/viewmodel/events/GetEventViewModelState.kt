/*
 * Snapshot of the latest event media and the time it was stored.
 */
package ch.brironex.tv.features.traxis.viewmodel.events

import ch.brironex.tv.data.traxis.model.MediaDto

data class GetEventViewModelState(
    val requestTimestamp: Long? = null,
    val media: MediaDto? = null
)
