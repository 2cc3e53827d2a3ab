/*
 * Holds one content entry's identifiers, entitlement, format and pricing data. Only the three ids
 * are set at construction; every other property is mutable and starts at a default until assigned.
 */
package ch.brironex.tv.data.traxis.model

import com.google.common.base.MoreObjects
import org.joda.time.DateTime

/**
 * Acts as the defined data in the traxis xml for a content
 */
class Content(val id: String, val productId: String, val offerId: String) {
    var entitled = false
    var entitlementEndsAt: DateTime? = null
    var lastAvailability: DateTime? = null
    var flags = 0
    /**
     * Tests the bit with value 8 in flags, independently of hd; for example, flags 12 gives 12 and
     * 8 = 8, so true, while flags 4 gives false.
     */
    val isHD: Boolean
        get() = flags and 8 == 8

    var hd = false
    var threeD = false
    var aspectRatio = 0
    var audioMixType = 0
    var captionLanguages: Array<String>? = null
    var dubbedLanguages: Array<String>? = null
    var trailer = false

    var product = 0
    var price = 0f
    var currency: String? = null

    /**
     * Reports only ids, product, price, entitlement and lastAvailability.
     */
    override fun toString(): String {
        return MoreObjects.toStringHelper(this)
            .add("id", id)
            .add("product", product)
            .add("productId", productId)
            .add("offerId", offerId)
            .add("price", price)
            .add("entitled", entitled)
            .add("lastAvailability", lastAvailability)
            .toString()
    }
}
