package ch.brironex.tv.features.search.advanced.model

/** The id of a broadcast event. */
typealias EventId = String

/** The id of a recording. */
typealias RecordingId = String
