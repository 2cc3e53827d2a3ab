package ch.brironex.tv.di

import okhttp3.Interceptor

/**
 * Data class to describe an optional interceptor for the HTTPClient.
 */
data class OptionalInterceptor(
    val interceptor: Interceptor,
    val enabled: Boolean,
    val weight: Int = 0
)
