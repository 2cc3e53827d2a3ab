/*
 * Reads and writes RequestFailureResponse JSON with Moshi. Each key is matched against a fixed
 * options table, whose index picks the field and its delegate adapter, and values gather in locals
 * until the object ends. Required fields are checked only after the whole object is read, so key
 * order in the input does not matter. Writing names every field in declaration order; whether null
 * values appear depends on the writer's serializeNulls setting.
 */
package ch.brironex.tv.domain.microservice

import ch.brironex.tv.domain.microservice.RequestFailureResponse.ActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestFailureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestFailureResponse>() {
    /**
     * Order matters: selectName returns the index into this list, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "title",
        "detail",
        "hint",
        "action",
        "internal", "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableHintAdapter: JsonAdapter<Hint?> = moshi.adapter(Hint::class.java,
        emptySet(), "hint")

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")

    /**
     * Shared by internal and id; the name passed only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "internal")

    /**
     * Name shown when the adapter is printed, for example in logs.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RequestFailureResponse").append(')') }

    override fun fromJson(reader: JsonReader): RequestFailureResponse {
        var status: Int? = null
        var title: String? = null
        var detail: String? = null
        var hint: Hint? = null
        var action: ActionResponse? = null
        var internal: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for a required field fails at once, unlike an absent
                    // key, which fails only after endObject.
                    status = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader) }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader) }
                2 -> {
                    detail = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("detail", "detail", reader) }
                3 -> {
                    // Nullable fields accept explicit null; a repeated key keeps the last value
                    // read.
                    hint = this.nullableHintAdapter.fromJson(reader) }
                4 -> {
                    action = this.nullableActionResponseAdapter.fromJson(reader) }
                5 -> {
                    internal = this.nullableStringAdapter.fromJson(reader) }
                6 -> {
                    id = this.nullableStringAdapter.fromJson(reader) }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"status":500,"title":"x"} passes the loop but throws here because detail
        // is absent.
        return RequestFailureResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            hint = hint,
            action = action,
            internal = internal,
            id = id
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value: RequestFailureResponse?) {
        // Null values are rejected; callers that need null support must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.intAdapter.toJson(writer, value.status)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("detail")
        this.stringAdapter.toJson(writer, value.detail)
        writer.name("hint")
        this.nullableHintAdapter.toJson(writer, value.hint)
        writer.name("action")
        this.nullableActionResponseAdapter.toJson(writer, value.action)
        writer.name("internal")
        this.nullableStringAdapter.toJson(writer, value.internal)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
