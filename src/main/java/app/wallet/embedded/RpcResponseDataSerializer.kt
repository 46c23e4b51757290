/*
 * Reads and writes RpcResponseData as a four-element structure. jsonrpc and id are required
 * strings, and result and error are optional nullable elements, with error delegated to
 * RpcErrorSerializer. serialize omits a null result or error unless the format asks for defaults.
 * deserialize records every element it sees in bitField0 but checks only the two required bits, so
 * an absent result or error stays null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.embedded

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object RpcResponseDataSerializer : KSerializer<RpcResponseData> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("io.privy.wallet.RpcResponseData") {
            element<String>("jsonrpc")
            element<String>("id")
            // Marked optional so replies without this key still decode.
            element("result", String.serializer().nullable.descriptor, isOptional = true)
            element("error", RpcErrorSerializer.nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: RpcResponseData) {
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.jsonrpc
        )

        compositeOutput.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.id
        )

        // A null result is skipped unless the format asks for default values to be encoded, for
        // example when the format is set to encode defaults.
        if (compositeOutput.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 2
            ) || value.result != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.result
            )
        }

        if (compositeOutput.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 3
            ) || value.error != null
        ) {
            // Uses the same serializer whose descriptor is declared for index 3, so the nested
            // layout matches on both sides.
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = app.wallet.embedded.RpcErrorSerializer,
                value = value.error
            )
        }

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RpcResponseData {
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Bits 1, 2, 4 and 8 mark jsonrpc, id, result and error as seen.
        var bitField0 = 0
        var jsonrpcValue: String? = null
        var idValue: String? = null
        var resultValue: String? = null
        var errorValue: RpcError? = null

        var isContinue = true
        while (isContinue) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isContinue = false
                }

                0 -> {
                    jsonrpcValue = compositeDecoder.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    bitField0 = bitField0 or 0x00000001
                }

                1 -> {
                    idValue = compositeDecoder.decodeStringElement(
                        descriptor = descriptor,
                        index = 1
                    )
                    bitField0 = bitField0 or 0x00000002
                }

                2 -> {
                    // previousValue hands over any value already decoded for this index, so a
                    // repeated key is decoded against the earlier value.
                    resultValue = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = resultValue
                    )
                    bitField0 = bitField0 or 0x00000004
                }

                3 -> {
                    errorValue = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = app.wallet.embedded.RpcErrorSerializer,
                        previousValue = errorValue
                    )
                    bitField0 = bitField0 or 0x00000008
                }

                else -> {
                    // Any unknown index rejects the reply.
                    throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // jsonrpc and id are required
        if ((bitField0 and 0x00000003) != 0x00000003) {
            // Example: a reply with jsonrpc and result but no id gives bitField0 = 1|4 = 5; 5 and
            // 3 is 1, so the filter keeps index 1 and the exception lists "id". With id present as
            // well, 7 and 3 is 3 and decoding proceeds.
            val missingFields = (0 until 2)
                .filter { (bitField0 and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        return RpcResponseData(
            jsonrpc = jsonrpcValue!!,
            id = idValue!!,
            result = resultValue,
            error = errorValue
        )
    }
}
