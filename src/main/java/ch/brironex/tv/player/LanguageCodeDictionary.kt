package ch.brironex.tv.player

interface LanguageCodeDictionary {

    /**
     * Null when the dictionary has no description for this code.
     */
    fun getDescriptionForIso(iso: String) : String?

}
