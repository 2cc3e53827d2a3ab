/*
 * Maps a channel JSON object to Channel, taking the replay window from the first Products entry of
 * the first RollingBuffers entry.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Channel

import org.joda.time.DateTime
import org.joda.time.format.ISOPeriodFormat
import org.json.JSONObject

object ChannelMapper {
    private val FORMATTER = ISOPeriodFormat.standard()
    private val ZERO = DateTime(0L)
    private const val EMPTY_DURATION = "PT0H"

    fun fromJSON(json: JSONObject): Channel {
        val products = Extractor.first(json, "RollingBuffers")
        val product = Extractor.first(products, "Products")
        // The ISO period is measured from the epoch to get milliseconds, e.g. PT3H gives 10800000;
        // a missing value falls back to PT0H, giving 0.
        val duration = product.optString("RelationDurationIntoPast", EMPTY_DURATION)
        val name = json.optString("Name", "Unknown")
        // The fifth argument is the id of the RollingBuffers entry, not of the product.
        return Channel(json.getString("id"), name,
                Extractor.firstPicture(json),
                Extractor.channelEntitlement(json),
                products.optString("id"),
                FORMATTER.parsePeriod(duration).toDurationFrom(ZERO).millis.toInt())
    }
}
