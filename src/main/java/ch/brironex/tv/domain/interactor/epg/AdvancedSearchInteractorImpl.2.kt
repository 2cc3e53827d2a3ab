package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns this genre unchanged if at least one event is available on the given channels, otherwise
 * null; empty contents gives null.
 */
fun GenreWithEventsResponse.takeIfChannelsMatch(availableChannelsIds: List<String>) : GenreWithEventsResponse? {
    return takeIf { contents.any { it.availableOnChannels(availableChannelsIds) } }
}

// A match without channel information counts as available everywhere
fun EpgSearchResponseItem.SearchMatch.availableOnChannels(availableChannelsIds: List<String>) : Boolean {
    val filteredChannels = data.getChannelsOrNull()
    return filteredChannels == null || filteredChannels.any { it in availableChannelsIds }
}

fun JSONObject.getChannelsOrNull() : List<String>? {
    return try {
        val channelsArray = getJSONArray("channels")
        (0 until channelsArray.length()).map {
            channelsArray.getString(it)
        }
    } catch (e: JSONException) {
        null
    }
}
