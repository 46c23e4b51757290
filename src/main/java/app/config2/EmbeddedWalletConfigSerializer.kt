/*
 * Converts EmbeddedWalletConfig to and from a structure with one required element, mode, whose
 * serializer comes from EmbeddedWalletConfig.childSerializers at index 0. Decoding gathers mode
 * and a bit mask until DECODE_DONE. It passes both to the EmbeddedWalletConfig constructor that
 * takes the mask. Encoding writes mode at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * [EmbeddedWalletConfig] 的序列化器
 *
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object EmbeddedWalletConfigSerializer : GeneratedSerializer<EmbeddedWalletConfig> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.privy.appconfig.EmbeddedWalletConfig", this, 1)
            .apply { addElement("mode", false) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reuses the serializer that EmbeddedWalletConfig exposes, so both directions agree on how
        // mode is written.
        return arrayOf(EmbeddedWalletConfig.childSerializers[0])
    }

    override fun deserialize(decoder: Decoder): EmbeddedWalletConfig {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // mode 的序列化器由 EmbeddedWalletConfig 提供
        val childSerializers = EmbeddedWalletConfig.childSerializers
        var mode: WalletMode? = null
        var done = false
        var bitMask = 0
        while (!done) {
            // Any index other than 0 throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The array is typed KSerializer<*>, so the decoded value must be cast back to
                    // WalletMode?; bit 0 then records that mode was present.
                    mode = compositeDecoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = childSerializers[0],
                        previousValue = mode
                    ) as WalletMode?
                    bitMask = bitMask or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // An object without mode gives bitMask 0 and a null mode here.
        return EmbeddedWalletConfig(
            bitMask = bitMask,
            mode = mode
        )
    }

    override fun serialize(encoder: Encoder, value: EmbeddedWalletConfig) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Casting to KSerializer<Any?> lets the untyped serializer accept value.mode; it is the
        // same serializer used for decoding.
        @Suppress("UNCHECKED_CAST")
        compositeEncoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = EmbeddedWalletConfig.childSerializers[0] as KSerializer<Any?>,
            value = value.mode
        )
        compositeEncoder.endStructure(descriptor)
    }
}
