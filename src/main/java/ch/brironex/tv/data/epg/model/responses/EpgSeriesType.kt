/*
 * Maps the lowercase JSON strings seasonal, episodic and unordered to enum constants.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json

enum class EpgSeriesType {
    @Json(name = "seasonal") Seasonal,
    @Json(name = "episodic") Episodic,
    @Json(name = "unordered") Unordered,
}
