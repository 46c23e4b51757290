package app.wallet

import org.json.JSONObject

/*
 * JSON accessors shared by the screens. JsonHelper, JsonUtils and JsonUtils2 hand their accessor
 * members on to these, so a missing key and an explicit JSON null read the same everywhere.
 */

/** The value under [key] as text; [default] when the key is missing or null. */
fun JSONObject.string(key: String, default: String = ""): String =
    if (isNull(key)) default else optString(key, default)

/**
 * Same as string: a missing key or JSON null gives default, never the text "null".
 */
fun JSONObject.stringOr(key: String, default: String): String = string(key, default)

fun JSONObject.stringOrDefault(key: String, default: String): String = string(key, default)

fun JSONObject.optStringOr(key: String, default: String): String = string(key, default)

/** The number under [key]; null when the key is missing, null or not a number. */
fun JSONObject.doubleOrNull(key: String): Double? =
    if (isNull(key)) null else optDouble(key).takeUnless { it.isNaN() }

/** The objects of the array under [key], skipping entries that are not objects; empty when there is no array. */
fun JSONObject.objectList(key: String): List<JSONObject> {
    // A missing key and a value that is not an array both give an empty list.
    val array = optJSONArray(key) ?: return emptyList()
    // optJSONObject gives null for non-object entries, which mapNotNull drops, e.g. [{}, 3, null]
    // gives one object.
    return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
}

/**
 * Short forms that behave exactly as the function each forwards to.
 */
fun JSONObject.str(key: String, default: String = ""): String = string(key, default)
fun JSONObject.text(key: String, default: String = ""): String = string(key, default)
fun JSONObject.arr(key: String): List<JSONObject> = objectList(key)
fun JSONObject.list(key: String): List<JSONObject> = objectList(key)
fun JSONObject.objects(key: String): List<JSONObject> = objectList(key)

/** The value under [key] as text, [default] when missing or null (the form the screens call unqualified). */
fun getString(json: JSONObject, key: String, default: String): String = json.string(key, default)

/** The objects of the array under [key] (the form the price poll reads token lists by). */
fun JSONObject.jsonObjects(key: String): List<JSONObject> = objectList(key)

/** The value under [key] as text, [default] when missing or null (the form the list headers call unqualified). */
@JvmName("stringOf")
fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)
