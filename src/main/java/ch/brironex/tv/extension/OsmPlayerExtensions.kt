/*
 * Extension helpers over the VisualOn player that read string language codes from the audio and
 * subtitle tracks and expose the playing asset's audio and subtitle indices.
 */
package ch.brironex.tv.extension

import com.visualon.OSMPPlayer.VOCommonPlayer
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection

private const val voCommonPlayerLanguageCodeKey = "language"

/**
 * Scans property slots in order and takes the first one whose key matches; returns null when the
 * key is absent or its value is not a T, since reified T makes the safe cast check the real type.
 */
inline fun <reified T> VOCommonPlayerAssetSelection.VOOSMPAssetProperty.get(key: String): T? =
    (0 until propertyCount)
        .find { getKey(it) == key }
        ?.let { getValue(it) as? T }

val VOCommonPlayer.audioLanguages: List<String>
    get() {
        val list = mutableListOf<String>()
        for (i in 0 until audioCount) {
            // A track with no property or a non-String language is skipped, so positions in the
            // returned list can differ from track indices.
            getAudioProperty(i)?.get<Any>(voCommonPlayerLanguageCodeKey)?.let {
                if (it is String) {
                    list.add(it)
                }
            }
        }
        return list
    }

val VOCommonPlayer.subtitleLanguages: List<String>
    get() {
        val list = mutableListOf<String>()
        for (i in 0 until subtitleCount) {
            getSubtitleProperty(i)?.get<Any>(voCommonPlayerLanguageCodeKey)?.let {
                if (it is String) {
                    list.add(it)
                }
            }
        }
        return list
    }

val VOCommonPlayer.currentAudio: Int
    get() = playingAsset.audioIndex

val VOCommonPlayer.currentSubtitle: Int
    get() = playingAsset.subtitleIndex
