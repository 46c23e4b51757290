/*
 * Reads and writes RpcError as a two-field structure, with code at index 0 and message at index 1.
 * Both fields are required. deserialize loops over whatever element indices the decoder reports
 * and records each field it sees as a bit in bitField0. It then checks that both bits are set
 * before it builds the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.embedded

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object RpcErrorSerializer : KSerializer<RpcError> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("io.privy.wallet.RpcResponseData.RpcError") {
            element<Int>("code")
            element<String>("message")
        }

    override fun serialize(encoder: Encoder, value: RpcError) {
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeIntElement(
            descriptor = descriptor,
            index = 0,
            value = value.code
        )

        compositeOutput.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.message
        )

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RpcError {
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Bit 1 marks code as seen and bit 2 marks message as seen.
        var bitField0 = 0
        var codeValue = 0
        var messageValue: String? = null

        var isContinue = true
        while (isContinue) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isContinue = false
                }

                0 -> {
                    codeValue = compositeDecoder.decodeIntElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    bitField0 = bitField0 or 0x00000001
                }

                1 -> {
                    messageValue = compositeDecoder.decodeStringElement(
                        descriptor = descriptor,
                        index = 1
                    )
                    bitField0 = bitField0 or 0x00000002
                }

                else -> {
                    // Any index outside 0 and 1 rejects the input.
                    throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // code and message are required
        if ((bitField0 and 0x00000003) != 0x00000003) {
            // Example: if only code arrived, bitField0 is 1, the filter keeps index 1, and the
            // exception lists "message".
            val missingFields = (0 until 2)
                .filter { (bitField0 and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        return RpcError(
            code = codeValue,
            message = messageValue!!
        )
    }
}
