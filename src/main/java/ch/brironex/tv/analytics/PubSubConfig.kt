/*
 * Holds a raw credentials resource id and the Pub/Sub topic to publish to.
 */
package ch.brironex.tv.analytics

import androidx.annotation.RawRes

data class PubSubConfig(
    @RawRes
    val credentialsRawResource: Int,
    val topic: String
)
