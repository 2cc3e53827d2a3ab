package ch.brironex.tv.player

interface LanguageCodeDictionary {

    /**
     * Non-null return: implementations must give a String or throw for any input.
     */
    fun getDescriptionForIso(iso: String) : String

}
