/*
 * Maps a category id string to a background drawable. Ids 1 to 9, A, E and F each have their own
 * image, and null or any other id falls back to the generic tv drawable.
 */
@file:JvmName("CategoryIdToBackgroundImageKt")

package ch.brironex.tv.common.ui

import androidx.annotation.DrawableRes
import ch.brironex.tv.presentation.R

@DrawableRes
fun categoryIdToBackgroundImage(categoryId: String?): Int = when (categoryId) {
    "1" -> R.drawable.tv_movie
    "2" -> R.drawable.tv_news
    "3" -> R.drawable.tv_shows
    "4" -> R.drawable.tv_sports
    "5" -> R.drawable.tv_children
    "6" -> R.drawable.tv_music
    "7" -> R.drawable.tv_art
    "8" -> R.drawable.tv_social
    "9" -> R.drawable.tv_educational
    "A" -> R.drawable.tv_leisure
    "E" -> R.drawable.tv_series
    "F" -> R.drawable.tv_adult
    else -> R.drawable.tv
}
