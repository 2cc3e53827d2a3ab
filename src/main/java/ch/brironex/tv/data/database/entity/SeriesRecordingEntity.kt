/*
 * Defines the Room row for a series recording, including its metadata, child recording ids,
 * ownership and privacy flags, and planning state.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime

/**
 * Because the key is (id, is_planned), one series id can have two rows: one with is_planned true
 * and one with is_planned false.
 */
@Entity(tableName = "seriesrecording", primaryKeys = ["id", "is_planned"])
data class SeriesRecordingEntity (
    val id: String,
    val title: String?,
    val posterUrl: String?,
    val categoryId: String?,
    val profileId: String?,
    val channelName: String?,
    val numberOfChildren: Int,
    val childRecordings: List<String>?,
    @ColumnInfo(name = "is_planned") val isPlanned: Boolean,
    @ColumnInfo(name = "is_private") val isPrivate: Boolean,
    val ownerNickname: String?,
    val isOurRecording: Boolean,
    val creationDate: DateTime?,
    @ColumnInfo(name = "is_partly_planned") val isPartlyPlanned: Boolean = false
)
