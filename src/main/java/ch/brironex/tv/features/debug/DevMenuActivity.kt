package ch.brironex.tv.features.debug

/**
 * Marker interface with no members; it only tags implementing classes.
 */
interface DevMenuActivity
