/*
 * Lists onboarding pages bundled under the app's onboarding assets and tracks, for each contract,
 * which ones were already seen. Seen ids live in shared preferences as one comma-joined string
 * under a key built from the contract id. getLocalOnboardings reads that string to set wasSeen,
 * markOnboardingAsSeen appends to it and deleteOnboardingStatus removes it.
 */
package ch.brironex.tv.domain.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import ch.brironex.tv.data.onboarding.model.OnboardingItem
import ch.brironex.tv.di.PlainText

import javax.inject.Inject

class LocalOnboardingRepositoryImpl @Inject constructor(
    private val context: Context,
    @PlainText private val sharedPreferences: SharedPreferences,
) : LocalOnboardingRepository {

    companion object {
        private const val SEEN_ONBOARDINGS_KEY = "SEEN_ONBOARDINGS_KEY"
        private const val ONBOARDING_ASSET_FOLDER = "onboarding"
        private const val delimiter = ","
    }

    /**
     * For contract "42" the key is "SEEN_ONBOARDINGS_KEY_42", so each contract keeps its own seen
     * list.
     */
    private fun getPreferenceKeyForContract(contractId: String): String {
        return "${SEEN_ONBOARDINGS_KEY}_$contractId"
    }

    /**
     * A missing preference becomes an empty string, which split turns into a single empty entry
     * rather than an empty list.
     */
    private fun getSeenLocalOnboardingsForContract(contractId: String): List<String> {
        return sharedPreferences.getString(getPreferenceKeyForContract(contractId), "")
            .orEmpty()
            .split(delimiter)
    }

    override fun getLocalOnboardings(contractId: String): List<OnboardingItem> {
        val alreadySeenOnboardings = getSeenLocalOnboardingsForContract(contractId)
        // Each subfolder of the onboarding asset folder yields at most one item: its first file
        // ending in .html.
        val targetFolders = context.assets.list(ONBOARDING_ASSET_FOLDER) ?: emptyArray()
        return targetFolders
            .mapNotNull { targetFolder ->
                try {
                    val contents = context.assets.list("$ONBOARDING_ASSET_FOLDER/$targetFolder") ?: emptyArray()
                    contents.firstOrNull { it.endsWith(".html") }?.let { html ->
                        val path = "$ONBOARDING_ASSET_FOLDER/$targetFolder/${html}"
                        // Opening the asset throws for an unreadable path, and the catch then
                        // drops that folder; otherwise the result is an android_asset file URL.
                        context.assets.open(path)
                        "file:///android_asset/$path"
                    }
                } catch (exception: Exception) {
                    null
                }
            }
            .map { onboardingId ->
                val onboardingItemId = OnboardingItem.getIdForLocal(onboardingId)
                OnboardingItem(
                    url = onboardingId,
                    isLocal = true,
                    wasSeen = onboardingItemId in alreadySeenOnboardings,
                )
            }
    }

    override fun markOnboardingAsSeen(onboardingItem: OnboardingItem, contractId: String) {
        val preferenceKey = getPreferenceKeyForContract(contractId)
        val alreadySeenOnboardings = getSeenLocalOnboardingsForContract(contractId)
        // Reading, appending and applying distinct keep the stored string free of duplicate ids
        // when an item is marked twice.
        val seenOnboardings = (alreadySeenOnboardings + onboardingItem.id).distinct()
        sharedPreferences.edit { putString(preferenceKey, seenOnboardings.joinToString(delimiter)) }
    }

    override fun deleteOnboardingStatus(contractId: String) {
        sharedPreferences.edit { remove(getPreferenceKeyForContract(contractId)) }
    }
}
