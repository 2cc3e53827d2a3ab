/*
 * Keeps the signed-in user's details across app runs in two SharedPreferences stores. The plain
 * store holds ids, names, the selected channel list, session id, onboarding flags, a feature flag
 * and base URL routes, while the access token, PIN and password go to the store passed as
 * encryptedPrefs. Reads go through private helpers that turn a missing key into an empty string.
 * Storing the profile id, username or nickname, or removing the profile id, notifies a set of
 * registered listeners. New listeners get the current values replayed when they register.
 */
package ch.brironex.tv.domain.repository

import android.content.SharedPreferences
import ch.brironex.tv.RouterData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

open class PermRepository(private val plainTextPrefs: SharedPreferences,
                          private val encryptedPrefs: SharedPreferences) {

    /**
     * Read from the plain store on each access, so it reflects the latest write and is an empty
     * string when nothing is stored.
     */
    open val profileId: String
        get() = readFromPrefs(profileIdKey)
    val profileAccessToken: String
        get() = readEncryptedFromPrefs(profileAccessTokenKey)
    open val pin: String
        get() = readEncryptedFromPrefs(profilePinKey)
    val contractId: String
        get() = readFromPrefs(contractIdKey)
    open val username: String
        get() = readFromPrefs(PermRepository.username)
    open val password: String
        get() = readEncryptedFromPrefs(passwordKey)
    val nickname: String
        get() = readFromPrefs(PermRepository.nickname)

    /**
     * The value is written before listeners run, so a listener that reads profileId inside
     * onNewProfileId already sees the new value.
     */
    fun storeProfileId(profileId: String) {
        saveInPrefs(profileIdKey, profileId)
        for (observer in userDetailsStoredListeners) {
            observer.onNewProfileId(profileId)
        }
    }

    /**
     * Listeners get onUserDataCleared here, not a profile id callback. Username, nickname,
     * contract id and tokens stay stored.
     */
    fun removeProfileId() {
        removeFromPrefs(profileIdKey)
        for (observer in userDetailsStoredListeners) {
            observer.onUserDataCleared()
        }
    }

    open fun storeProfileAccessToken(profileToken: String) {
        saveEncryptedInPrefs(profileAccessTokenKey, profileToken)
    }

    fun removeProfileAccessToken() {
        removeEncryptedFromPrefs(profileAccessTokenKey)
    }

    /**
     * SharedPreferences treats a null value in putString as removing the key, so after
     * storePin(null) the pin property reads back as an empty string.
     */
    fun storePin(pin: String?) {
        saveEncryptedInPrefs(profilePinKey, pin)
    }

    fun removeManagementToken() {
        removeEncryptedFromPrefs(managementTokenKey)
    }

    fun storeContractId(contractId: String) {
        saveInPrefs(contractIdKey, contractId)
    }

    fun removeContractId() {
        removeFromPrefs(contractIdKey)
    }

    fun storeUsername(_username: String) {
        saveInPrefs(PermRepository.username, _username)
        for (observer in userDetailsStoredListeners) {
            observer.onNewUsername(_username)
        }
    }

    fun storePassword(password: String) {
        saveEncryptedInPrefs(passwordKey, password)
    }

    fun storeNickname(_nickname: String) {
        saveInPrefs(PermRepository.nickname, _nickname)
        for (observer in userDetailsStoredListeners) {
            observer.onNewNickname(_nickname)
        }
    }

    /**
     * The key combines the prefix with the current profileId. For profile "42" it reads
     * "channelList-42", and with no profile stored it reads "channelList-".
     */
    fun getChannelListSelected(): String {
        return readFromPrefs(channelListIdKey + "-" + profileId)
    }

    /**
     * Uses the profile id stored at call time, so store the profile id first or the choice lands
     * under another profile's key.
     */
    fun storeChannelListSelected(channelId: String) {
        val id = channelListIdKey + "-" + profileId
        saveInPrefs(id, channelId)
    }

    fun getLoginSessionId(): String {
        return readFromPrefs(loginSessionIdKey)
    }

    fun storeLoginSessionId(sessionUUID: String) {
        saveInPrefs(loginSessionIdKey, sessionUUID)
    }

    fun removeLoginSessionId() {
        removeFromPrefs(loginSessionIdKey)
    }

    /**
     * Each screen name gets its own flag under onboardingKeyPrefix plus the name. Screens never
     * marked report false.
     */
    fun wasOnboardingScreenShown(screen: String): Boolean {
        return plainTextPrefs.getBoolean(onboardingKeyPrefix + screen, false)
    }

    fun setOnboardingScreenWasShown(screen: String) {
        plainTextPrefs.edit().putBoolean(onboardingKeyPrefix + screen, true).apply()
    }

    open fun setIsGT12Enabled(isGT12Enabled: Boolean) {
        plainTextPrefs.edit().putBoolean(isGT12EnabledKey, isGT12Enabled).apply()
    }

    open fun clearIsGT12Enabled() {
        plainTextPrefs.edit().remove(isGT12EnabledKey).apply()
    }

    /**
     * Returns false both when the flag was never set and after clearIsGT12Enabled.
     */
    fun getIsGT12Enabled(): Boolean {
        return plainTextPrefs.getBoolean(isGT12EnabledKey, false)
    }

    //Plain text preferences
    private fun saveInPrefs(key: String, value: String) {
        plainTextPrefs.edit().putString(key, value).apply()
    }

    private fun removeFromPrefs(key: String) {
        plainTextPrefs.edit().remove(key).apply()
    }

    /**
     * A missing key yields the empty-string default rather than null.
     */
    private fun readFromPrefs(key: String): String {
        return plainTextPrefs.getString(key, "")!!
    }

    //Encrypted prefs
    private fun saveEncryptedInPrefs(key: String, value: String?) {
        encryptedPrefs.edit().putString(key, value).apply()
    }


    private fun removeEncryptedFromPrefs(key: String) {
        encryptedPrefs.edit().remove(key).apply()
    }

    private fun readEncryptedFromPrefs(key: String): String {
        return encryptedPrefs.getString(key, "")!!
    }

    /**
     * Listener for changes of the stored user details
     */
    interface OnUserDetailsUpdated {

        fun onNewUsername(username: String) {}
        fun onNewNickname(nickname: String) {}
        fun onNewProfileId(profileId: String) {}
        fun onUserDataCleared() {}

    }

    /**
     * The set keeps a listener registered once, but each call still replays the nickname, then the
     * profile id, then the username. Any of these may be an empty string.
     */
    fun observeUserDataChange(listener: OnUserDetailsUpdated) {
        userDetailsStoredListeners.add(listener)
        listener.onNewNickname(nickname)
        listener.onNewProfileId(profileId)
        listener.onNewUsername(username)
    }

    fun stopObservingDataChange(listener: OnUserDetailsUpdated) {
        userDetailsStoredListeners.remove(listener)
    }

    /**
     * The set is created when the instance is constructed, before any method here can run, even
     * though it is declared below them.
     */
    private val userDetailsStoredListeners = mutableSetOf<OnUserDetailsUpdated>()

    /**
     * Returns null when no routes were stored. Otherwise it parses the JSON written by
     * storeBaseUrls back into pairs and wraps them in RouterData.
     */
    fun loadBaseUrls(): RouterData? {
        return plainTextPrefs
            .getString(baseUrlsKey, null)
            ?.let { json ->
                val type: Type = object : TypeToken<List<Pair<String, String>>?>() {}.type
                Gson().fromJson<List<Pair<String, String>>?>(json, type)
            }
            ?.let { RouterData(it) }
    }

    /**
     * Uses commit rather than apply, so the write is synchronous and the returned Boolean reports
     * whether it was stored.
     */
    fun storeBaseUrls(routes: List<Pair<String, String>>): Boolean {
        val json = Gson().toJson(routes)
        return plainTextPrefs.edit()
            .putString(baseUrlsKey, json)
            .commit()
    }

    /**
     * These are the preference key names. Renaming one makes values already written under the old
     * name unreachable.
     */
    companion object {
        const val profileIdKey = "profile_id"
        const val profileAccessTokenKey = "profile_access_token"
        const val profilePinKey = "profile_pin"
        private const val channelListIdKey = "channelList"
        private const val managementTokenKey = "management_token"
        private const val contractIdKey = "contract_id"
        private const val loginSessionIdKey = "login_session_id_key"
        const val onboardingKeyPrefix = "onboardingScreen_"
        const val passwordKey = "password"

        const val subscriberTokenKey = "subscriber_token"

        const val nickname = "nickname"
        const val username = "username"
        private const val baseUrlsKey = "base_urls_key"
        private const val isGT12EnabledKey = "isGT12Enabled"
    }
}
