/*
 * Room row for the profile table, keyed by a string id, with two flags and an optional display
 * name.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile")
data class ProfileEntity (
    @PrimaryKey val id: String,
    val isLoginPinProtectionEnabled: Boolean,
    val isMainProfile: Boolean,
    val name: String? = null
)
