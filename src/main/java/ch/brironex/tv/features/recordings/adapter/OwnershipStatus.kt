/*
 * Closed set of ownership states for a recording; only the other-profile state carries an optional
 * owner name.
 */
package ch.brironex.tv.features.recordings.adapter

sealed class OwnershipStatus {
    object IsPrivate : OwnershipStatus()

    object IsPublic : OwnershipStatus()

    class IsFromOtherProfile(val ownerName: String? = null) : OwnershipStatus()

    object Unknown : OwnershipStatus()
}
