/*
 * Room row for the recording table, keyed by a string id, with channel, timing, guard-time and
 * ownership fields. The embedded EventEntity has its columns flattened into this same table, and
 * Room reads it back as null when all of those columns are null.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Only creationDate can be reassigned after construction; isPlanned and isOurRecording have no
 * defaults, so every caller building a row must supply them.
 */
@Entity(tableName = "recording")
data class RecordingEntity (
    @PrimaryKey val id: String,
    val name: String? = null,
    val title: String? = null,
    val episodeName: String? = null,
    val posterUrl: String? = null,
    val categoryId: String? = null,
    @ColumnInfo(name = "is_private") val isPrivate: Boolean = false,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    @ColumnInfo(name = "created") var creationDate: DateTime? = null,
    val duration: Int? = null,
    val type: Int = 0,
    val state: Int = 0,
    val eventId: String? = null,
    val contentId: String? = null,
    val channelId: String? = null,
    val channelName: String? = null,
    @ColumnInfo(name = "parent_id") val parentId: String? = null,
    val profileId: String? = null,

    val guardTimeStartMs: Int = 0,
    val guardTimeEndMs: Int = 0,

    @Embedded val event: EventEntity? = null,

    @ColumnInfo(name = "is_planned") val isPlanned: Boolean,
    val ownerNickname: String? = null,
    val isOurRecording: Boolean
)
