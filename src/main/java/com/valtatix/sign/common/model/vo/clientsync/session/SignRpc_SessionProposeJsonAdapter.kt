/*
 * Reads and writes SignRpc.SessionPropose as a JSON object with the keys id, jsonrpc, method and
 * params. While parsing, fromJson keeps a bit mask of which of id, jsonrpc and method were seen. A
 * complete mask leads to a direct constructor call. Any gap leads to a reflective defaults
 * constructor, which is cached in cachedConstructor after its first lookup. params must always be
 * present, and toJson emits all four keys in a fixed order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionProposeJsonAdapter(moshi: Moshi) : JsonAdapter<SignRpc.SessionPropose>() {

    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by jsonrpc and method, which are both non-null strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val paramsAdapter: JsonAdapter<SignParams.SessionProposeParams> = moshi.adapter(SignParams.SessionProposeParams::class.java, emptySet(), "params")

    /**
     * Filled in by the first decode that needs defaults. Volatile publishes the stored reference
     * to other threads, and a race only repeats the lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<SignRpc.SessionPropose>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignRpc.SessionPropose)"

    override fun fromJson(reader: JsonReader): SignRpc.SessionPropose {
        var id = 0L
        reader.beginObject()
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.SessionProposeParams? = null
        // Starts as all ones. Reading id, jsonrpc or method clears bit 0, 1 or 2 respectively, and
        // any bit left set asks the constructor for that field's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key is an error rather than a default, and a
                    // duplicate key keeps the last value.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                    mask = mask and 4.inv()
                }
                3 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared. Example: with id and method present but no
        // jsonrpc, mask = -1 & ~1 & ~4 = -6, so the reflective path is taken and jsonrpc is
        // defaulted.
        return if (mask == -8) {
            // The casts cannot fail here because each bit is cleared only after a non-null read.
            // params is checked separately, since it has no default.
            SignRpc.SessionPropose(id, jsonrpc as String, method as String, params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Fields that were absent fall back to the constructor defaults selected by the mask
            val constructor: Constructor<SignRpc.SessionPropose> = cachedConstructor ?: SignRpc.SessionPropose::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SignParams.SessionProposeParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The argument order matches the lookup above: four fields, then the mask, then null
            // for the marker parameter.
            constructor.newInstance(*arrayOf(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null))
        }
    }

    override fun toJson(writer: JsonWriter, value: SignRpc.SessionPropose?) {
        // Encoding a null value requires wrapping this adapter in nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All four fields are written unconditionally, in the same order as the options.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
