/*
 * Room row in EVENTS keyed by MEDIA_ID, with an optional title and availability window. Its
 * DateTime columns need a DateTime type converter, such as the one in Converters.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime

@Entity(
    tableName = "EVENTS",
    primaryKeys = ["MEDIA_ID"],
)
data class EventEntity(
    @ColumnInfo(name = "MEDIA_ID") val mediaId: String,
    @ColumnInfo(name = "LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME") val titleName: String? = null,
    @ColumnInfo(name = "LOCKED_BROADCAST_CONTENT_AVAILABILITY_START")
    val availabilityStart: DateTime? = null,
    @ColumnInfo(name = "LOCKED_BROADCAST_CONTENT_AVAILABILITY_END") val availabilityEnd: DateTime? = null,
)
