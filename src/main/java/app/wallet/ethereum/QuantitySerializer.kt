package app.wallet.ethereum

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Serializes Quantity as a string; decodes it from a JSON number or a 0x-prefixed hex string.
 */
internal object QuantitySerializer : KSerializer<Quantity> {
	/**
	 * Encoding always writes hexString unchanged; only decoding from JSON normalizes the value.
	 */
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Quantity", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: Quantity) {
		// Encode entire object as a string
		encoder.encodeString(value.hexString)
	}

	override fun deserialize(decoder: Decoder): Quantity {
		// Formats other than JSON get no validation, and whatever string is read is wrapped as it
		// is.
		if (decoder !is JsonDecoder) {
			return Quantity(decoder.decodeString())
		}

		val jsonElement = decoder.decodeJsonElement()
		val jsonPrimitive = jsonElement.jsonPrimitive

		/*
     * A quantity may be encoded as:
     * 1. A number that fits into an int, e.g. `123456`. It is converted to an upper-case 0x-prefixed hex string.
     * 2. A 0x-prefixed hex string, e.g. `"0x1234abcd"`, which is kept as it is.
     */

		// Try to decode via JsonPrimitive (i.e. encoded as `1234` or `123456789`)
		val asNumber = try {
			jsonPrimitive.long
		} catch(e: NumberFormatException) {
			null
		}
		if (asNumber != null) {
			// A number outside the Int range skips this branch and then falls through to the
			// string check, which rejects it because it has no 0x prefix.
			if (asNumber <= Int.MAX_VALUE && asNumber >= Int.MIN_VALUE) {
				// For example 255 becomes "0xFF"; -1 becomes "0x-1", because toString(16) keeps
				// the sign.
				return Quantity("0x" + asNumber.toInt().toString(16).uppercase())
			}
		}

		// Else try decoding as string
		val asString = jsonPrimitive.content
		// An empty string, and a bare "0x" with no digits, both pass this check and are kept
		// unchanged.
		if (asString.startsWith("0x") && asString.substring(2).all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' }) {
			return Quantity(asString)
		} else {
			throw IllegalArgumentException("Unable to decode as a Quantity")
		}
	}
}
