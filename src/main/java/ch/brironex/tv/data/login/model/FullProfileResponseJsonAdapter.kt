/*
 * Converts JSON objects to and from FullProfileResponse with Moshi, using the fourteen keys listed
 * in options. fromJson reads keys in any order, matches each one through options to an index, and
 * keeps its value in a nullable local. The response is built only after the closing brace, so
 * every required property is checked once the whole object has been read. toJson writes the same
 * keys in a fixed order. The String, Boolean and nullable String adapters are fetched once from
 * Moshi at construction and shared by every property of that type.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated Moshi adapter for [FullProfileResponse]. */
class FullProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FullProfileResponse>() {
    /**
     * The order of these keys is the contract with fromJson: selectName returns a key's position
     * here, so "id" is 0 and "purchaseAuthentication" is 13. Inserting or moving a key means
     * renumbering every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "isMainProfile", "name", "isFirstInstallationDone", "isLoginPinProtected",
        "personalizedRecommendationsEnabled", "eMailAddress", "mobileNumber",
        "adultAuthentication", "isAdultContentAccessShown", "isChildProfile",
        "nonSubscribedChannelsShown", "profileManagementAuthentication", "purchaseAuthentication",
    )
    /**
     * One String adapter serves id, name and the three authentication properties; the name passed
     * is only that of the first property using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by all seven Boolean properties; a JSON null for any of them is rejected by the ?:
     * throw in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMainProfile")
    /**
     * Kept apart from stringAdapter so that eMailAddress and mobileNumber can hold a JSON null
     * without hitting an unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eMailAddress")

    override fun toString(): String = "GeneratedJsonAdapter(${"FullProfileResponse"})"

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): FullProfileResponse {
        // Here null means the key has not appeared yet, which is what lets the check after the
        // loop tell a missing required key apart.
        var id: String? = null
        var isMainProfile: Boolean? = null
        var name: String? = null
        var isFirstInstallationDone: Boolean? = null
        var isLoginPinProtected: Boolean? = null
        var personalizedRecommendationsEnabled: Boolean? = null
        var eMailAddress: String? = null
        var mobileNumber: String? = null
        var adultAuthentication: String? = null
        var isAdultContentAccessShown: Boolean? = null
        var isChildProfile: Boolean? = null
        var nonSubscribedChannelsShown: Boolean? = null
        var profileManagementAuthentication: String? = null
        var purchaseAuthentication: String? = null
        // beginObject fails unless the next token opens an object, so a JSON array or null body
        // never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for keys outside options, and those are skipped together with
            // their values, so {"extra":1} is ignored; a repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                // A key that is present but holds a JSON null fails at once through unexpectedNull
                // rather than waiting for the missing-property check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isMainProfile = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMainProfile", "isMainProfile", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> isFirstInstallationDone = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isFirstInstallationDone", "isFirstInstallationDone", reader)
                4 -> isLoginPinProtected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLoginPinProtected", "isLoginPinProtected", reader)
                5 -> personalizedRecommendationsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalizedRecommendationsEnabled", "personalizedRecommendationsEnabled", reader)
                // Optional: a JSON null and an absent key both leave eMailAddress null, and
                // neither throws.
                6 -> eMailAddress = nullableStringAdapter.fromJson(reader)
                7 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                8 -> adultAuthentication = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adultAuthentication", "adultAuthentication", reader)
                9 -> isAdultContentAccessShown = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAdultContentAccessShown", "isAdultContentAccessShown", reader)
                10 -> isChildProfile = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isChildProfile", "isChildProfile", reader)
                11 -> nonSubscribedChannelsShown = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonSubscribedChannelsShown", "nonSubscribedChannelsShown", reader)
                12 -> profileManagementAuthentication = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileManagementAuthentication", "profileManagementAuthentication", reader)
                13 -> purchaseAuthentication = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseAuthentication", "purchaseAuthentication", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Required keys are checked only after the closing brace is consumed, because until then
        // any of them could still appear.
        reader.endObject()
        // For example, an object with every key except "name" gets through the loop and then fails
        // here with missingProperty for name, while the same object without "mobileNumber"
        // succeeds with mobileNumber null.
        return FullProfileResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isMainProfile = isMainProfile ?: throw Util.missingProperty("isMainProfile", "isMainProfile", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isFirstInstallationDone = isFirstInstallationDone
                ?: throw Util.missingProperty("isFirstInstallationDone", "isFirstInstallationDone", reader),
            isLoginPinProtected = isLoginPinProtected
                ?: throw Util.missingProperty("isLoginPinProtected", "isLoginPinProtected", reader),
            personalizedRecommendationsEnabled = personalizedRecommendationsEnabled
                ?: throw Util.missingProperty("personalizedRecommendationsEnabled", "personalizedRecommendationsEnabled", reader),
            eMailAddress = eMailAddress,
            mobileNumber = mobileNumber,
            adultAuthentication = adultAuthentication
                ?: throw Util.missingProperty("adultAuthentication", "adultAuthentication", reader),
            isAdultContentAccessShown = isAdultContentAccessShown
                ?: throw Util.missingProperty("isAdultContentAccessShown", "isAdultContentAccessShown", reader),
            isChildProfile = isChildProfile
                ?: throw Util.missingProperty("isChildProfile", "isChildProfile", reader),
            nonSubscribedChannelsShown = nonSubscribedChannelsShown
                ?: throw Util.missingProperty("nonSubscribedChannelsShown", "nonSubscribedChannelsShown", reader),
            profileManagementAuthentication = profileManagementAuthentication
                ?: throw Util.missingProperty("profileManagementAuthentication", "profileManagementAuthentication", reader),
            purchaseAuthentication = purchaseAuthentication
                ?: throw Util.missingProperty("purchaseAuthentication", "purchaseAuthentication", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FullProfileResponse?) {
        // A null response is refused rather than written as a JSON null; callers that need a JSON
        // null must use the nullSafe wrapper named in the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("isMainProfile"); booleanAdapter.toJson(writer, value_.isMainProfile)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("isFirstInstallationDone"); booleanAdapter.toJson(writer, value_.isFirstInstallationDone)
        writer.name("isLoginPinProtected"); booleanAdapter.toJson(writer, value_.isLoginPinProtected)
        writer.name("personalizedRecommendationsEnabled"); booleanAdapter.toJson(writer, value_.personalizedRecommendationsEnabled)
        // eMailAddress and mobileNumber may be null, so they go through the nullable adapter,
        // which passes a null to the writer as a null value.
        writer.name("eMailAddress"); nullableStringAdapter.toJson(writer, value_.eMailAddress)
        writer.name("mobileNumber"); nullableStringAdapter.toJson(writer, value_.mobileNumber)
        writer.name("adultAuthentication"); stringAdapter.toJson(writer, value_.adultAuthentication)
        writer.name("isAdultContentAccessShown"); booleanAdapter.toJson(writer, value_.isAdultContentAccessShown)
        writer.name("isChildProfile"); booleanAdapter.toJson(writer, value_.isChildProfile)
        writer.name("nonSubscribedChannelsShown"); booleanAdapter.toJson(writer, value_.nonSubscribedChannelsShown)
        writer.name("profileManagementAuthentication"); stringAdapter.toJson(writer, value_.profileManagementAuthentication)
        writer.name("purchaseAuthentication"); stringAdapter.toJson(writer, value_.purchaseAuthentication)
        writer.endObject()
    }
}
