/*
 * Three advanced search subjects, parcelable so they can travel in bundles.
 */
package ch.brironex.tv.features.search.advanced.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SearchSubject : Parcelable {
    Person,
    Genre,
    Episodes
}
