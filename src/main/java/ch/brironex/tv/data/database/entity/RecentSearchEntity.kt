/*
 * Room row holding one search keyword for a profile and when it was made; Room can store the
 * DateTime column only through a type converter.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * The unique index allows one row per keyword and profile pair, so a repeated search conflicts
 * instead of adding a duplicate.
 */
@Entity(
    tableName = "recent_search",
    indices = [Index(value = ["keyword", "profile_id"], unique = true)]
)
data class RecentSearchEntity(
    val keyword: String,
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "timestamp") val timeStamp: DateTime
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
