/*
 * Supplies optional request headers and an extension that appends a HeaderWithValue to a builder.
 */
package ch.brironex.tv.data.interceptor

import okhttp3.Request

interface XHeadersRepository {
    val deviceIdHeader: HeaderWithValue?
    val profileIdHeader: HeaderWithValue?
    val userIdHeader: HeaderWithValue?
}

fun Request.Builder.addHeader(headerWithValue: HeaderWithValue): Request.Builder {
    // The first component is the header name and the second is its value.
    val (name, value) = headerWithValue
    addHeader(name, value)
    return this
}
