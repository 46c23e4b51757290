/*
 * Serialises SignRpc.SessionSettle to and from a JSON object with the keys id, jsonrpc, method and
 * params. fromJson loops over the keys, decodes the known ones with per-type adapters and notes
 * the arrival of id, jsonrpc and method in a bit mask. A complete mask goes straight to the
 * constructor. Otherwise a reflective defaults constructor, cached after its first lookup,
 * receives the mask. params has no default and is required. toJson always writes all four keys.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionSettleJsonAdapter(moshi: Moshi) : JsonAdapter<SignRpc.SessionSettle>() {

    /**
     * The when branches in fromJson use the index selectName returns from this list, so the two
     * must stay in the same order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * jsonrpc and method share this adapter, since both are non-null strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val paramsAdapter: JsonAdapter<SignParams.SessionSettleParams> = moshi.adapter(SignParams.SessionSettleParams::class.java, emptySet(), "params")

    /**
     * Assigned on the first decode that takes the reflective path. Volatile makes the stored value
     * visible across threads, and racing callers at worst repeat the lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<SignRpc.SessionSettle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignRpc.SessionSettle)"

    override fun fromJson(reader: JsonReader): SignRpc.SessionSettle {
        var id = 0L
        reader.beginObject()
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.SessionSettleParams? = null
        // Each of bits 0, 1 and 2, for id, jsonrpc and method, is cleared when its key is parsed.
        // A bit that stays set selects that field's default in the constructor.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value lets unrecognised fields pass without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding null throws, and repeated keys overwrite earlier ones.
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
        // -8 is ~7, meaning all three tracked keys were read. Example: with only jsonrpc and
        // params present, mask = -1 & ~2 = -3, and the else branch defaults id and method.
        return if (mask == -8) {
            // The casts succeed because bits are cleared only after a non-null read. params has no
            // mask bit, so its absence throws in either branch.
            SignRpc.SessionSettle(id, jsonrpc as String, method as String, params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Fields that were absent fall back to the constructor defaults selected by the mask
            val constructor: Constructor<SignRpc.SessionSettle> = cachedConstructor ?: SignRpc.SessionSettle::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SignParams.SessionSettleParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The arguments are the four fields, then the mask, then a null for the marker
            // parameter, matching the signature passed to getDeclaredConstructor.
            constructor.newInstance(*arrayOf(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null))
        }
    }

    override fun toJson(writer: JsonWriter, value: SignRpc.SessionSettle?) {
        // Callers that need null support must wrap this adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys are emitted in the same order as the options, with no field omitted.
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
