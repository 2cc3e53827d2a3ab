/*
 * Ties an event's id and channel to its time span.
 */
package ch.brironex.tv.domain.model

import ch.brironex.tv.data.epg.model.responses.EpgDateRange
import ch.brironex.tv.data.epg.model.responses.EpgTemporalData
import org.joda.time.DateTime

/**
 * EpgTemporalData calls go to an EpgDateRange built from start and end.
 */
data class EpgEvent(
    val id: String,
    val channelId: String,
    val start: DateTime,
    val end: DateTime
) : EpgTemporalData by EpgDateRange(start, end)
