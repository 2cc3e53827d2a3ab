/*
 * Extension helpers for configuring JSON serializers and for small value conversions. withAdapters
 * adds the custom adapters before KotlinJsonAdapterFactory, and Moshi tries adapters in the order
 * they were added.
 */
package ch.brironex.tv.extension

import ch.brironex.tv.data.log.model.AnalyticsMessage
import ch.brironex.tv.data.log.model.LogMessage
import ch.brironex.tv.data.log.model.Message
import ch.brironex.tv.data.log.model.MessageType
import ch.brironex.tv.domain.microservice.Hint
import com.fatboyindustrial.gsonjodatime.Converters
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.joda.time.Duration

fun GsonBuilder.withDateTimeSerializers(): GsonBuilder {
    // The !! turns a null return from the library into an exception.
    return Converters.registerAll(this)!!
}

fun Moshi.Builder.withAdapters(): Moshi.Builder {
    return this
        .add(MoshiAdapters.URLAdapter)
        .add(MoshiAdapters.PeriodAdapter)
        .add(MoshiAdapters.StreamTypeAdapter)
        .add(MoshiAdapters.DateTimeAdapter)
        .add(
            Hint::class.java,
            EnumJsonAdapter.create(Hint::class.java).withUnknownFallback(null),
        )
        .add(MoshiAdapters.JSONObjectAdapter)
        .add(
            PolymorphicJsonAdapterFactory.of(Message::class.java, "type")
                .withSubtype(LogMessage::class.java, MessageType.Log.typeName)
                .withSubtype(AnalyticsMessage::class.java, MessageType.Analytics.typeName),
        )
        .add(KotlinJsonAdapterFactory())
}

/**
 * For example, 5.minutes is a Duration of 300000 milliseconds.
 */
val Int.minutes: Duration
    get() = Duration.standardMinutes(this.toLong())

val Any.classTag: String
    get() = javaClass.simpleName
