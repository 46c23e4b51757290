/*
 * Custom kotlinx.serialization serializer for DelegateWalletsResponseData that maps its success
 * flag to one required Boolean element at index 0. It builds a PluginGeneratedSerialDescriptor
 * from internal library API, made reachable by the file-level suppressions and opt-in. Decoding
 * accepts only index 0 or the end signal and records in a bitmask whether success was seen. If it
 * was not, a missing-field error is thrown after endStructure. Encoding writes the flag and closes
 * the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object DelegateWalletsResponseDataSerializer :
    GeneratedSerializer<DelegateWalletsResponseData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.webview.DelegateWalletsResponseData",
            this,
            1,
        ).apply {
            addElement("success", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): DelegateWalletsResponseData {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var success: Boolean? = null
        // Bit 1 records index 0. For input with no success key, the check below computes (0 and 1)
        // = 0 and throws.
        var seen = 0
        var done0 = false
        while (!done0) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    success = decoder.decodeBooleanElement(descriptor, index)
                    seen = seen or 1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required-field check, so the format consumes its end
        // before any missing-field error is raised.
        decoder.endStructure(descriptor)
        // The success field is required.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return DelegateWalletsResponseData(
            success = success!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: DelegateWalletsResponseData,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeBooleanElement(descriptor, 0, value.success)
        encoder.endStructure(descriptor)
    }
}
