/*
 * Converts EthereumRpcRequestBody to and from any kotlinx.serialization format using one
 * two-element class descriptor. Decoding reads elements by index in whatever order the input gives
 * them. Encoding always writes them in descriptor order. Both fields are required when decoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rpc2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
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

object EthereumRpcRequestBodySerializer : KSerializer<EthereumRpcRequestBody> {
    /**
     * Index 0 is "method" and index 1 is "params". The decode loop and the encode calls both
     * depend on this order, so reordering elements here means changing both.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.privy.wallet.rpc.EthereumRpcRequestBody") {
        element("method", serialDescriptor<String>())
        element("params", serialDescriptor<List<String>>())
    }

    override fun deserialize(decoder: Decoder): EthereumRpcRequestBody = decoder.decodeStructure(descriptor) {
        var method: String? = null
        var params: List<String>? = null

        // Loops until the decoder reports DECODE_DONE. Any index other than 0 or 1 aborts the
        // whole decode with UnknownFieldException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> method = decodeStringElement(descriptor, 0)
                1 -> params = decodeSerializableElement(descriptor, 1, ListSerializer(String.serializer()), params)
                else -> throw UnknownFieldException(index)
            }
        }

        // A key left out of the input leaves its variable null, so construction fails with
        // MissingFieldException naming that key.
        EthereumRpcRequestBody(
            method = method ?: throw MissingFieldException("method"),
            params = params ?: throw MissingFieldException("params"),
        )
    }

    /**
     * Writes method as a plain string and params as a list of strings, at the same indices the
     * decoder expects.
     */
    override fun serialize(encoder: Encoder, value: EthereumRpcRequestBody) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.method)
        encodeSerializableElement(descriptor, 1, ListSerializer(String.serializer()), value.params)
    }
}
