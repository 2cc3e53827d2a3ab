package ch.brironex.tv.player

/**
 * Formats values for display in the current position.
 */
internal typealias PositionFormatter = (Long) -> String
