package ch.brironex.tv.data.interceptor

/**
 * One header as its name and value; destructures into name, then value.
 */
data class HeaderWithValue(val name: String, val value: String)
