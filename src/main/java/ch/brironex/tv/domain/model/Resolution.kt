/*
 * Lists three picture resolutions, each built with a text key equal to its own name.
 */
package ch.brironex.tv.domain.model

enum class Resolution(key: String) { SD("SD"), HD("HD"), UHD("UHD") }
