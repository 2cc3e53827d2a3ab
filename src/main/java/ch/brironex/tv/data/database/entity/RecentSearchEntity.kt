package ch.brironex.tv.data.database.entity

import org.joda.time.DateTime

/**
 * Data class equality includes timeStamp, so the same keyword and profile at different times are
 * unequal.
 */
data class RecentSearchEntity(
    val keyword: String,
    val profileId: String,
    val timeStamp: DateTime
)
