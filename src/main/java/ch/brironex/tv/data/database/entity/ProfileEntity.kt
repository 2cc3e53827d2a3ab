package ch.brironex.tv.data.database.entity

/**
 * Data class, so equality compares all four fields. The two flags are required, and the name may
 * be omitted.
 */
data class ProfileEntity (
    val id: String,
    val isLoginPinProtectionEnabled: Boolean,
    val isMainProfile: Boolean,
    val name: String? = null
)
