/*
 * Lets other types expose a start and end instant as Joda-Time DateTime values.
 */
package ch.brironex.tv.data.epg.model.responses

import org.joda.time.DateTime

interface EpgTemporalData {
    val startTime: DateTime
    val endTime: DateTime
}
