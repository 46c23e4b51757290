/*
 * Converts SignRpc.SessionPing to and from a JSON object with the keys id, jsonrpc, method and
 * params. fromJson accepts the keys in any order and records which of the first three arrived in a
 * bit mask. If all three arrived, it calls the four-argument constructor directly; otherwise it
 * calls a reflective constructor that fills in the missing ones from their defaults. That
 * constructor is looked up once and kept in cachedConstructor for later decodes. toJson always
 * writes all four keys in a fixed order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SessionPingParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionPingJsonAdapter(moshi: Moshi) : JsonAdapter<SignRpc.SessionPing>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering these
     * names means renumbering the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One adapter serves both jsonrpc and method, because both are non-null strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val paramsAdapter: JsonAdapter<SessionPingParams> = moshi.adapter(SessionPingParams::class.java, emptySet(), "params")

    /**
     * Volatile makes a stored constructor visible to other threads; concurrent first decodes may
     * each repeat the lookup before one is stored.
     */
    @Volatile
    var cachedConstructor: Constructor<SignRpc.SessionPing>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignRpc.SessionPing)"

    override fun fromJson(reader: JsonReader): SignRpc.SessionPing {
        var id = 0L
        reader.beginObject()
        var jsonrpc: String? = null
        var method: String? = null
        var params: SessionPingParams? = null
        // Bits 0, 1 and 2 stand for id, jsonrpc and method. All start set, since -1 is all ones,
        // and each is cleared when its key is read, so a bit still set means the value comes from
        // its default. params has no bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, and a repeated key simply overwrites the
                    // earlier value.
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
        // -8 equals the inverse of 7, meaning all three low bits are cleared. Example: if only id
        // and params are present, mask becomes -1 and ~1 = -2, bits 1 and 2 stay set, and the else
        // branch supplies defaults for jsonrpc and method.
        return if (mask == -8) {
            // The casts hold because a bit is cleared only after a non-null value has been
            // assigned. A missing params throws in both branches, since it has no default.
            SignRpc.SessionPing(id, jsonrpc as String, method as String, params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Fields that were absent fall back to the constructor defaults selected by the mask
            val constructor: Constructor<SignRpc.SessionPing> = cachedConstructor ?: SignRpc.SessionPing::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SessionPingParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The trailing mask tells the defaults constructor which arguments to replace, and
            // null fills the marker parameter. A null jsonrpc or method reaches this call only
            // while its bit is set.
            constructor.newInstance(*arrayOf(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null))
        }
    }

    override fun toJson(writer: JsonWriter, value: SignRpc.SessionPing?) {
        // Nullable values must go through a nullSafe wrapper instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Defaulted values are written out as well, so a decoded object re-encodes with all four
        // keys.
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
