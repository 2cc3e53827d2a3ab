/*
 * Converts between JSON objects and LoginProfileResponse values with Moshi, reading and writing
 * ten fixed keys. Reading passes over the object once: each key is matched to an index in the
 * options table and decoded into a nullable local by one of five child adapters. Only after the
 * object closes are the locals checked and passed to the constructor. Writing emits the same ten
 * keys in the same order through the same child adapters, which are looked up once at construction
 * and reused on every call.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoginProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginProfileResponse>() {
    /**
     * The position of each name here is the number fromJson's branches match on, with profileToken
     * at 0 and profile at 9, so inserting or reordering a name means renumbering every branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("profileToken", "profileTokenExpiresAt", "partnerId",
            "gt12Enabled", "accessTechnology", "canCreateProfiles", "canSwitchProfiles",
            "maxProfiles", "purchasedPackages", "profile")

    /**
     * This one String adapter serves all five String fields, although it is requested under
     * profileToken only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "profileToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "gt12Enabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "maxProfiles")

    /**
     * A parameterized List<PurchasedPackage> type is built so that Moshi resolves an element
     * adapter for PurchasedPackage instead of producing a raw list.
     */
    private val listOfPurchasedPackageAdapter: JsonAdapter<List<PurchasedPackage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PurchasedPackage::class.java),
            emptySet(), "purchasedPackages")

    private val fullProfileResponseAdapter: JsonAdapter<FullProfileResponse> =
            moshi.adapter(FullProfileResponse::class.java, emptySet(), "profile")

    /**
     * The capacity of 42 is the exact length of the result: 21 characters for the prefix, 20 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("LoginProfileResponse").append(')') }

    override fun fromJson(reader: JsonReader): LoginProfileResponse {
        // Every local starts null, so a null after the loop means the key never appeared, because
        // a JSON null value is already rejected inside the loop.
        var profileToken: String? = null
        var profileTokenExpiresAt: String? = null
        var partnerId: String? = null
        var gt12Enabled: Boolean? = null
        var accessTechnology: String? = null
        var canCreateProfiles: Boolean? = null
        var canSwitchProfiles: Boolean? = null
        var maxProfiles: Int? = null
        var purchasedPackages: List<PurchasedPackage>? = null
        var profile: FullProfileResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; a
            // key that repeats overwrites its earlier value.
            when (reader.selectName(options)) {
                // A key that is present but holds a JSON null fails here at once, so
                // {"profileToken":null} throws before any later key is read.
                0 -> profileToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileToken", "profileToken", reader)
                1 -> profileTokenExpiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileTokenExpiresAt", "profileTokenExpiresAt", reader)
                2 -> partnerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerId", "partnerId", reader)
                3 -> gt12Enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gt12Enabled", "gt12Enabled", reader)
                4 -> accessTechnology = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessTechnology", "accessTechnology", reader)
                5 -> canCreateProfiles = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canCreateProfiles", "canCreateProfiles", reader)
                6 -> canSwitchProfiles = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canSwitchProfiles", "canSwitchProfiles", reader)
                7 -> maxProfiles = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxProfiles", "maxProfiles", reader)
                8 -> purchasedPackages = listOfPurchasedPackageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasedPackages", "purchasedPackages", reader)
                9 -> profile = fullProfileResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, even a nested object or array, so the next hasNext
                    // sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in constructor-argument order, so input carrying only
        // profileToken fails on profileTokenExpiresAt.
        return LoginProfileResponse(
            profileToken = profileToken ?: throw Util.missingProperty("profileToken", "profileToken", reader),
            profileTokenExpiresAt = profileTokenExpiresAt ?: throw Util.missingProperty("profileTokenExpiresAt", "profileTokenExpiresAt", reader),
            partnerId = partnerId ?: throw Util.missingProperty("partnerId", "partnerId", reader),
            gt12Enabled = gt12Enabled ?: throw Util.missingProperty("gt12Enabled", "gt12Enabled", reader),
            accessTechnology = accessTechnology ?: throw Util.missingProperty("accessTechnology", "accessTechnology", reader),
            canCreateProfiles = canCreateProfiles ?: throw Util.missingProperty("canCreateProfiles", "canCreateProfiles", reader),
            canSwitchProfiles = canSwitchProfiles ?: throw Util.missingProperty("canSwitchProfiles", "canSwitchProfiles", reader),
            maxProfiles = maxProfiles ?: throw Util.missingProperty("maxProfiles", "maxProfiles", reader),
            purchasedPackages = purchasedPackages ?: throw Util.missingProperty("purchasedPackages", "purchasedPackages", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    /**
     * A null value is refused outright, so a caller holding a nullable value must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the ten fields is written unconditionally, in the same order as options.
        writer.beginObject()
        writer.name("profileToken")
        stringAdapter.toJson(writer, value_.profileToken)
        writer.name("profileTokenExpiresAt")
        stringAdapter.toJson(writer, value_.profileTokenExpiresAt)
        writer.name("partnerId")
        stringAdapter.toJson(writer, value_.partnerId)
        writer.name("gt12Enabled")
        booleanAdapter.toJson(writer, value_.gt12Enabled)
        writer.name("accessTechnology")
        stringAdapter.toJson(writer, value_.accessTechnology)
        writer.name("canCreateProfiles")
        booleanAdapter.toJson(writer, value_.canCreateProfiles)
        writer.name("canSwitchProfiles")
        booleanAdapter.toJson(writer, value_.canSwitchProfiles)
        writer.name("maxProfiles")
        intAdapter.toJson(writer, value_.maxProfiles)
        writer.name("purchasedPackages")
        listOfPurchasedPackageAdapter.toJson(writer, value_.purchasedPackages)
        writer.name("profile")
        fullProfileResponseAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }
}
