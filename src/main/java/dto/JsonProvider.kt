package dto

import app.dispatch.SwitchLambda
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The SDK's Json: lenient, ignoring unknown keys, with the linked-account and MFA-method kinds
 * registered under the "type" discriminator (SwitchLambda kind 5 configures it).
 */
class JsonProvider(val json: Json = Json { SwitchLambda(5).invoke(this) })

/**
 * Decodes [string], or returns null when it is not valid JSON of that type.
 */
fun <T> Json.decodeOrNull(string: String, deserializer: DeserializationStrategy<T>): T? =
    try {
        decodeFromString(deserializer, string)
    } catch (e: SerializationException) {
        // Malformed JSON, or JSON whose shape doesn't match deserializer, yields null.
        null
    } catch (e: IllegalArgumentException) {
        // Any other IllegalArgumentException from decoding also gives null; other exception types
        // reach the caller.
        null
    }
