package ch.brironex.tv.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The activeprofile table: at most one row, the profile that is logged in. ActiveProfileDao writes
 * it from a FullProfileEntity and joins it with profile on profileId.
 */
@Entity(tableName = "activeprofile")
data class ActiveProfileEntity(
    @PrimaryKey val profileId: String,
    val isMainProfile: Boolean,
    val name: String,
    val isFirstInstallationDone: Boolean,
    val isLoginPinProtected: Boolean,
    val personalizedRecommendationsEnabled: Boolean,
    val eMailAddress: String? = null,
    val mobileNumber: String? = null
)
