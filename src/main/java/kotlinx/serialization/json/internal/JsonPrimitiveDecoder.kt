/*
 * Wraps one JsonElement for the tree decoder: init pushes the single "primitive" tag, element
 * lookups with that tag return the wrapped value, and any other tag throws.
 */
package kotlinx.serialization.json.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

private class JsonPrimitiveDecoder(json: Json, protected val value: JsonElement, discriminator: String) : AbstractJsonTreeDecoder(json, discriminator) {
    init {
        tags += "primitive"
    }

    /**
     * Returns 0 on each call, naming the sole element.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int { return 0 }

    // Only the single primitive tag is accepted; compared by identity
    override fun currentElement(tag: String): JsonElement = when {
        tag === "primitive" -> value
        else -> throw IllegalArgumentException("This input can only handle primitives with 'primitive' tag")
    }

    override fun currentObject(): JsonElement { return value }
}
