package ch.brironex.tv.features.detail.model

import androidx.annotation.StringRes

// show shorter Representation when video length less then 1 hour
data class PlainTime(@StringRes val resource: Int, val time: ArrayList<Int>)
