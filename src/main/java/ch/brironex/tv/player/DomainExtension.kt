package ch.brironex.tv.player

import androidx.annotation.DrawableRes
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.player.domain.MediaId
import ch.brironex.tv.presentation.R

/**
 *          This file defines helper functions and extensions on top of the domain
 *
 */

val Genre.imageResource: Int
    /**
     * Any genre not listed here falls back to the generic tv drawable.
     */
    @DrawableRes get() = when (this) {
        Genre.MotionPicture -> R.drawable.tv_movie
        Genre.News -> R.drawable.tv_news
        Genre.Sport -> R.drawable.tv_sports
        Genre.Children -> R.drawable.tv_children
        Genre.Music -> R.drawable.tv_music
        Genre.Culture -> R.drawable.tv_art
        Genre.Education -> R.drawable.tv_educational
        Genre.Society -> R.drawable.tv_social
        Genre.Series -> R.drawable.tv_series
        Genre.Leisure -> R.drawable.tv_leisure
        Genre.AdultContent -> R.drawable.tv_adult
        else -> R.drawable.tv
    }

/**
 * Retrieves a recording from the map, preferring the version without the IMI suffix.
 */
fun Map<String, Recording>.get(mediaId: MediaId): Recording? {
    // Tries the id without the IMI suffix first, then the full id; returns null only if neither
    // key is present.
    return get(mediaId.idWithoutImi) ?: get(mediaId.id)
}
