/*
 * Holds a start and end DateTime as a plain EpgTemporalData value.
 */
package ch.brironex.tv.data.epg.model.responses

import org.joda.time.DateTime

data class EpgDateRange(
    override val startTime: DateTime,
    override val endTime: DateTime
) : EpgTemporalData
