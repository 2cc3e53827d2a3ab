/*
 * Immutable analytics event with a name, ordered parameters and string metadata. It is built up
 * through copying helpers and passed between Android components as a Parcelable.
 */
package ch.brironex.tv.analytics

import android.os.Parcel
import android.os.Parcelable
import ch.brironex.tv.extension.formatMillisToHumanReadable
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date

@JsonClass(generateAdapter = true)
data class AnalyticsEvent(
    val name: String,
    val params: List<EventParam> = emptyList(),
    val meta: Map<String, String> = emptyMap(),
) : Parcelable {


    /**
     * Returns a copy with the non-null arguments appended after the existing params and leaves the
     * receiver unchanged.
     */
    fun withParams(vararg params: EventParam?): AnalyticsEvent {
        return copy(params = this.params + params.filterNotNull())
    }

    /**
     * Replaces the whole metadata map instead of merging into the current one.
     */
    fun withMeta(meta: Map<String, String>): AnalyticsEvent {
        return copy(meta = meta)
    }

    /**
     * Adds the raw epoch milliseconds plus a date-time string in the device's default locale and
     * time zone.
     */
    fun withTime(time: Long): AnalyticsEvent = withParams(
        EventParam("timeEpochMs", "$time"),
        EventParam("time", timeFormatter.format(Date(time)))
    )

    /**
     * A null duration adds nothing. Otherwise, name "load" with 1500 adds "load" as readable text
     * and "loadMs" as "1500".
     */
    fun withDuration(name: String, timeMillis: Long?): AnalyticsEvent =
        withParams(
            *(timeMillis?.let {
                listOf(
                    EventParam(name, it.formatMillisToHumanReadable()),
                    EventParam("${name}Ms", "$it")
                )
            } ?: emptyList()).toTypedArray()
        )

    companion object {
        @JvmStatic
        fun withName(name: String): AnalyticsEvent {
            return AnalyticsEvent(name = name)
        }

        private val timeFormatter = SimpleDateFormat.getDateTimeInstance()

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsEvent> {
            // Reads fields in exactly the order writeToParcel writes them: the name, the param
            // count and params, then the meta count and the key-value pairs.
            override fun createFromParcel(parcel: Parcel): AnalyticsEvent {
                val name = parcel.readString()
                val params = mutableListOf<EventParam>()
                repeat(parcel.readInt()) {
                    EventParam.CREATOR.createFromParcel(parcel).run(params::add)
                }
                val meta = mutableMapOf<String, String>()
                repeat(parcel.readInt()) {
                    meta[parcel.readString()!!] = parcel.readString()!!
                }
                return AnalyticsEvent(name!!, params, meta)
            }

            override fun newArray(size: Int): Array<AnalyticsEvent?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeInt(params.size)
        params.forEach { it.writeToParcel(this, flags) }
        writeInt(meta.size)
        meta.forEach { (key, value) ->
            writeString(key)
            writeString(value)
        }
    }
}
