/*
 * Converts SolanaSignMessageRequest with a two-element descriptor in which "method" is optional
 * and "params" is required. Decoding collects both by index and delegates the params object to
 * SolanaSignMessageParamsSerializer. It then chooses a constructor call depending on whether a
 * method was present. Encoding always writes both elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rpc2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

object SolanaSignMessageRequestSerializer : KSerializer<SolanaSignMessageRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.privy.wallet.rpc.SolanaSignMessageRequest") {
        // Marking method optional lets decoders accept input that has no "method" key without
        // treating it as an error.
        element("method", serialDescriptor<String>(), isOptional = true)
        element("params", SolanaSignMessageParamsSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): SolanaSignMessageRequest = decoder.decodeStructure(descriptor) {
        var method: String? = null
        var params: SolanaSignMessageParams? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> method = decodeStringElement(descriptor, 0)
                // The nested params object is decoded entirely by its own serializer.
                1 -> params = decodeSerializableElement(descriptor, 1, SolanaSignMessageParamsSerializer, params)
                else -> throw UnknownFieldException(index)
            }
        }

        // When the key was absent, the constructor is called without method, so the class's own
        // default applies. Otherwise the decoded string is used. params is required on both paths.
        when (method) {
            null -> SolanaSignMessageRequest(
                params = params ?: throw MissingFieldException("params"),
            )
            else -> SolanaSignMessageRequest(
                method = method,
                params = params ?: throw MissingFieldException("params"),
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SolanaSignMessageRequest) = encoder.encodeStructure(descriptor) {
        // method is always written, even when it holds the constructor default.
        encodeStringElement(descriptor, 0, value.method)
        encodeSerializableElement(descriptor, 1, SolanaSignMessageParamsSerializer, value.params)
    }
}
