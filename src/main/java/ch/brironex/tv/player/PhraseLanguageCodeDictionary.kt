/*
 * Looks up a display name for an ISO language code among the app's string resources. The code is
 * lowercased and prefixed with "audiotrack_", then resolved by name. For example, "DE" looks up
 * "audiotrack_de".
 */
package ch.brironex.tv.player

import android.content.Context
import javax.inject.Inject

class PhraseLanguageCodeDictionary @Inject constructor(
    private val context: Context,
) : LanguageCodeDictionary {

    companion object {
        private const val PHRASE_KEY_PREFIX = "audiotrack_"
        private const val IDENTIFIER_NOT_FOUND = 0
        private const val ANDROID_STRING_TYPE = "string"
    }

    override fun getDescriptionForIso(iso: String): String? {
        val phraseKey = PHRASE_KEY_PREFIX + iso.lowercase()
        val resourceID = context.resources.getIdentifier(
            phraseKey,
            ANDROID_STRING_TYPE,
            context.packageName,
        )

        // getIdentifier returns 0 when no resource has that name, so unknown codes give null
        // instead of throwing.
        return if (resourceID != IDENTIFIER_NOT_FOUND) {
            context.getString(resourceID)
        } else {
            null
        }
    }
}
