/*
 * Models one EPG event read from JSON under snake_case keys, and exposes its times as
 * EpgTemporalData.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

/**
 * EpgTemporalData members are delegated to an EpgDateRange that is built from start and end when
 * the event is constructed.
 */
@JsonClass(generateAdapter = true)
data class EpgEvent(
    @Json(name = "id")
    val id: String,
    @Json(name = "channel_id")
    val channelId: String,
    @Json(name = "start")
    val start: DateTime,
    @Json(name = "end")
    val end: DateTime
) : EpgTemporalData by EpgDateRange(start, end)
