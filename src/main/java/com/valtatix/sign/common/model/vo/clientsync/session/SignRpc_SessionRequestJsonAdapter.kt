/*
 * Maps SignRpc.SessionRequest to and from a JSON object with the keys id, jsonrpc, method and
 * params. fromJson matches keys through the options table in any order and clears one mask bit
 * each for id, jsonrpc and method. It then builds the object through the plain constructor when
 * all three came in, or through a cached reflective constructor that applies defaults for those
 * that did not. params is mandatory in both paths. toJson writes the four keys back in fixed
 * order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignRpc.SessionRequest>() {

    /**
     * Indices 0 to 3 returned by selectName follow this order, and the when branches in fromJson
     * rely on it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Used for both jsonrpc and method.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val paramsAdapter: JsonAdapter<SignParams.SessionRequestParams> = moshi.adapter(SignParams.SessionRequestParams::class.java, emptySet(), "params")

    /**
     * Holds the defaults constructor after the first lookup. Volatile lets other threads see it
     * once stored, and concurrent first calls may each look it up.
     */
    @Volatile
    var cachedConstructor: Constructor<SignRpc.SessionRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignRpc.SessionRequest)"

    override fun fromJson(reader: JsonReader): SignRpc.SessionRequest {
        var id = 0L
        reader.beginObject()
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.SessionRequestParams? = null
        // -1 has every bit set. Bits 0, 1 and 2 are cleared on reading id, jsonrpc and method, so
        // whatever stays set marks the fields that need defaults. params is not tracked.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed, so any unknown key is tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // null is rejected outright, and if a key appears twice the later value wins.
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
        // The value -8 means bits 0 to 2 are all clear. Example: a body with only params and
        // method gives mask = -1 & ~4 = -5, so id and jsonrpc are taken from defaults in the else
        // branch.
        return if (mask == -8) {
            // The casts are valid because a bit is cleared only after a non-null value has been
            // stored. A missing params raises missingProperty.
            SignRpc.SessionRequest(id, jsonrpc as String, method as String, params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Fields that were absent fall back to the constructor defaults selected by the mask
            val constructor: Constructor<SignRpc.SessionRequest> = cachedConstructor ?: SignRpc.SessionRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SignParams.SessionRequestParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The mask tells the defaults constructor which arguments to ignore and replace, and
            // the final null fills the marker parameter.
            constructor.newInstance(*arrayOf(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null))
        }
    }

    override fun toJson(writer: JsonWriter, value: SignRpc.SessionRequest?) {
        // Use nullSafe on this adapter to write nullable values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field is written, including any that were defaulted when the object was decoded.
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
