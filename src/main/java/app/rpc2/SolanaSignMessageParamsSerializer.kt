/*
 * Converts SolanaSignMessageParams with a one-element descriptor whose single "message" field uses
 * the built-in byte array serializer. Decoding accepts only index 0 and fails if the field is
 * absent. Encoding writes the bytes back at the same index. SolanaSignMessageRequestSerializer
 * embeds this descriptor for its params element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rpc2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

object SolanaSignMessageParamsSerializer : KSerializer<SolanaSignMessageParams> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.privy.wallet.rpc.SolanaSignMessageParams") {
        // The byte array is encoded in kotlinx's built-in ByteArray form, not as a string.
        element("message", ByteArraySerializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): SolanaSignMessageParams = decoder.decodeStructure(descriptor) {
        var message: ByteArray? = null

        // Reads until DECODE_DONE. Any index other than 0 throws UnknownFieldException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> message = decodeSerializableElement(descriptor, 0, ByteArraySerializer(), message)
                else -> throw UnknownFieldException(index)
            }
        }

        // Input without a "message" key leaves the variable null and throws MissingFieldException.
        SolanaSignMessageParams(
            message = message ?: throw MissingFieldException("message"),
        )
    }

    /**
     * Always writes the message field at index 0, matching the decoder.
     */
    override fun serialize(encoder: Encoder, value: SolanaSignMessageParams) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.message)
    }
}
