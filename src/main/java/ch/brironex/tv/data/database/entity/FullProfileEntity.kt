package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo

/**
 * The active profile as ActiveProfileDao reads it (profile joined with activeprofile) and writes
 * it (into activeprofile, keyed by profileId); the boolean flags are required.
 */
data class FullProfileEntity(
    @ColumnInfo(name = "profileId") val id: String,
    val isMainProfile: Boolean,
    val name: String,
    val isFirstInstallationDone: Boolean,
    val isLoginPinProtected: Boolean,
    val personalizedRecommendationsEnabled: Boolean,
    val eMailAddress: String? = null,
    val mobileNumber: String? = null
)
