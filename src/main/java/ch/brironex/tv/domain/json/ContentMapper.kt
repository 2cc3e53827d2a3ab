/*
 * Builds Content from a content JSON object, taking ids, price and currency from its first product
 * and its first offer price, and packing format properties into a flags bit set.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Content

import org.json.JSONObject

object ContentMapper {
    private const val ENTITLED = "Entitled"

    fun firstFromJSON(json: JSONObject): Content? = fromJSON(Extractor.first(json, "Contents"))

    fun fromJSON(json: JSONObject): Content? {
        // Objects without an id map to null, so callers must handle a null Content.
        if (!json.has("id")) return null
        val product = Extractor.first(json, "Products")
        val offer = Extractor.first(product, "OfferPrice")
        val content = Content(
                json.getString("id"),
                product.optString("id"),
                offer.optString("id"))
        // Any id containing "preview" marks the content as a trailer.
        content.trailer = content.id.contains("preview")
        content.product = Extractor.productType(product)
        content.price = product.optDouble("ListPrice", 0.0).toFloat()
        content.currency = product.optString("Currency", "CHF")
        // Entitlement is read from the product when it carries EntitlementState, otherwise from
        // the content itself; with neither, entitled and entitlementEndsAt keep their Content
        // defaults.
        if (product.has("EntitlementState")) {
            content.entitled = ENTITLED == product.optString("EntitlementState")
            content.entitlementEndsAt = Extractor.dateTime(product, "EntitlementEnd")
        } else if (json.has("EntitlementState")) {
            content.entitled = ENTITLED == json.optString("EntitlementState")
            content.entitlementEndsAt = Extractor.dateTime(json, "EntitlementEnd")
        }
        content.aspectRatio = Extractor.aspectRatio(json)
        content.audioMixType = Extractor.audioMixType(json)
        content.hd = json.optBoolean("IsHD", false)
        content.threeD = json.optBoolean("Is3D", false)
        content.captionLanguages = Extractor.arrayOfStrings(json, "CaptionLanguages")
        content.dubbedLanguages = Extractor.arrayOfStrings(json, "DubbedLanguages")
        // Flags ORs the product, aspect ratio and audio mix codes into the existing value, then 8
        // for HD and 0x10 for 3D; if all of those start at 0, an HD item that is not 3D ends at 8.
        content.flags = content.flags or content.product
        content.flags = content.flags or content.aspectRatio
        content.flags = content.flags or content.audioMixType
        if (content.hd) content.flags = content.flags or 8
        if (content.threeD) content.flags = content.flags or 0x10
        content.lastAvailability = Extractor.dateTime(json, "LastAvailability")
        return content
    }
}
