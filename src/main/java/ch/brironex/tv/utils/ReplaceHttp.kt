package ch.brironex.tv.utils

/**
 * Only the first occurrence is replaced, wherever it sits. The match is case-sensitive, and https
 * URLs stay unchanged.
 */
fun String.replaceHttp(): String = replaceFirst("http://", "https://")
