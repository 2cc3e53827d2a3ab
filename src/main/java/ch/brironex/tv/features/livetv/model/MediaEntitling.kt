/*
 * Models which parts of an episode label are known, from season, episode number and name down to
 * none, as one sealed Parcelable type, so `when` checks over it must cover every case.
 */
package ch.brironex.tv.features.livetv.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaEntitling : Parcelable {
    @Parcelize
    data class SeasonWithEpisodeNumberAndName(
        val seasonNumber: Int,
        val episodeNumber: Int,
        val episodeName: String
    ) : MediaEntitling()

    @Parcelize
    data class SeasonWithEpisodeNumber(
        val seasonNumber: Int,
        val episodeNumber: Int
    ) : MediaEntitling()

    @Parcelize
    data class EpisodeNumberAndName(
        val episodeNumber: Int,
        val episodeName: String
    ) : MediaEntitling()

    @Parcelize
    data class EpisodeNumber(val episodeNumber: Int) : MediaEntitling()

    @Parcelize
    data class EpisodeName(val episodeName: String) : MediaEntitling()

    /**
     * Singleton variant for when no label part is known; it carries no fields.
     */
    @Parcelize
    object Unavailable : MediaEntitling()
}
