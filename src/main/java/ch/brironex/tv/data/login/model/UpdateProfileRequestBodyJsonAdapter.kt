/*
 * Converts UpdateProfileRequestBody to and from a JSON object with five keys using Moshi's
 * streaming reader and writer. fromJson reads the object once and matches each key to options by
 * index. It keeps each value in a local and clears a bit in mask for each optional key it sees. It
 * then calls the primary constructor directly when all optional keys were seen, or otherwise a
 * constructor found by reflection that takes mask and fills in defaults. toJson writes the same
 * five keys in a fixed order, and the only state shared between calls is the cached constructor.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for UpdateProfileRequestBody.
 */
internal class UpdateProfileRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileRequestBody>() {
    /**
     * The order of keys here sets the indices that selectName returns, so the when branches in
     * fromJson depend on it; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "pinCode",
        "isLoginPinProtected",
        "personalizedRecommendationsEnabled",
        "isFirstInstallationDone"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pinCode"
    )

    /**
     * Filled on the first object that lacks an optional key; Volatile makes the write visible to
     * other threads, and concurrent first calls at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileRequestBody>? = null

    override fun fromJson(reader: JsonReader): UpdateProfileRequestBody {
        var name: String? = null
        var pinCode: String? = null
        var isLoginPinProtected: String? = null
        var personalizedRecommendationsEnabled: String? = null
        var isFirstInstallationDone: String? = null
        // Starts with every bit set; bits 1 to 4 stand for pinCode through isFirstInstallationDone
        // and are cleared when that key is read, even if its value is null.
        var mask = 0xffffffff.toInt()

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for name fails here, while an absent name is only
                    // reported after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    pinCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    isLoginPinProtected = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    personalizedRecommendationsEnabled = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    isFirstInstallationDone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }

        reader.endObject()

        // Only an object with all four optional keys gives 0xFFFFFFE1. For example, JSON with just
        // name and pinCode leaves mask at 0xFFFFFFFD, so the reflective path runs and the
        // still-set bits make the constructor use defaults for the other parameters.
        return if (mask == 0xFFFFFFE1.toInt()) {
            // Required constructor arguments are present
            UpdateProfileRequestBody(
                name ?: throw Util.missingProperty("name", "name", reader),
                pinCode,
                isLoginPinProtected,
                personalizedRecommendationsEnabled,
                isFirstInstallationDone
            )
        } else {
            // We're missing some optional constructor arguments, use reflection
            val localConstructor = this.constructorRef ?: run {
                // The parameters are the five properties, then the int mask, then Moshi's marker
                // type that identifies Kotlin's defaults-filling constructor.
                val constructor = UpdateProfileRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            }

            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                pinCode,
                isLoginPinProtected,
                personalizedRecommendationsEnabled,
                isFirstInstallationDone,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("pinCode")
        nullableStringAdapter.toJson(writer, value.pinCode)
        writer.name("isLoginPinProtected")
        nullableStringAdapter.toJson(writer, value.isLoginPinProtected)
        writer.name("personalizedRecommendationsEnabled")
        nullableStringAdapter.toJson(writer, value.personalizedRecommendationsEnabled)
        writer.name("isFirstInstallationDone")
        nullableStringAdapter.toJson(writer, value.isFirstInstallationDone)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("UpdateProfileRequestBody").append(')')
        }
    }
}
