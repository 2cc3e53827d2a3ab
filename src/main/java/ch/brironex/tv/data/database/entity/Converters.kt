/*
 * Room type converters that store a string list as one comma-joined string and a Joda DateTime as
 * its string form.
 */
package ch.brironex.tv.data.database.entity

import android.annotation.SuppressLint
import androidx.room.TypeConverter
import org.joda.time.DateTime

open class Converters {

    @SuppressLint("RestrictedApi")
    @TypeConverter
    fun toSingleString(from: List<String>): String = from.joinToString(",")

    /**
     * Splits on every comma, so an item that itself contains a comma comes back as several items.
     */
    @SuppressLint("RestrictedApi")
    @TypeConverter
    fun toList(from: String): List<String> = from.split(",")


    @SuppressLint("RestrictedApi")
    @TypeConverter
    fun toSingleString(from: DateTime?): String? = from?.toString()


    @SuppressLint("RestrictedApi")
    @TypeConverter
    fun toDateTime(from: String?): DateTime? = from?.takeIf(String::isNotEmpty)?.let {
        DateTime(it)
    }
}
