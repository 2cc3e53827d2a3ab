package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per profile id; the boolean flags are required.
 */
@Entity(tableName = "PROFILES")
data class FullProfileEntity(
    @ColumnInfo(name = "ID") @PrimaryKey val id: String,
    @ColumnInfo(name = "IS_MAIN_PROFILE") val isMainProfile: Boolean,
    @ColumnInfo(name = "NAME") val name: String,
    @ColumnInfo(name = "IS_FIRST_INSTALLATION_DONE") val isFirstInstallationDone: Boolean,
    @ColumnInfo(name = "IS_LOGIN_PIN_PROTECTED") val isLoginPinProtected: Boolean,
    @ColumnInfo(name = "PERSONALIZED_RECOMMENDATIONS_ENABLED") val personalizedRecommendationsEnabled: Boolean,
    @ColumnInfo(name = "EMAIL_ADDRESS") val eMailAddress: String? = null,
    @ColumnInfo(name = "PHONE_NUMBER") val mobileNumber: String? = null
)
