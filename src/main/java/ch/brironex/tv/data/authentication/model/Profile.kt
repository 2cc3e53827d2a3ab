/*
 * A user profile deserialized with Gson from mixed-case JSON keys. For example,
 * "ProfileAuthentication" fills isLoginPinProtectionEnabled. The class is Serializable, and
 * defaults make everything beyond the ID, nickname and main-profile flag optional.
 */
package ch.brironex.tv.data.authentication.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Profile(
    @SerializedName(value = "ProfileIdentificationGuid") val id: String,
    @SerializedName(value = "Nickname") val nickname: String,
    @SerializedName(value = "IsMainProfile") val isMainProfile: Boolean,
    @SerializedName(value = "Username") val username: String? = null,
    @SerializedName(value = "EMail") val email: String? = null,
    @SerializedName(value = "MobileNumber") val mobile: String? = null,
    @SerializedName(value = "ProfileAuthentication") val isLoginPinProtectionEnabled: Boolean = false,
    @SerializedName(value = "recommendationsEnabled") val recommendationsEnabled: Boolean = false,
    @SerializedName(value = "isFirstInstallDone") val isFirstInstallDone: Boolean = false,
    @SerializedName(value = "pin") val pin: String? = null
) : Serializable {

    /**
     * Returns true until isFirstInstallDone is set, which means a profile built with the defaults
     * counts as pending.
     */
    fun isFirstInstallPending() = !isFirstInstallDone
}
