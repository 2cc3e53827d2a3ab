/*
 * Declares one read-only property, completeName, for implementing action types.
 */
package ch.brironex.tv.player.tracking

interface ActionWithName {
    val completeName: String
}
