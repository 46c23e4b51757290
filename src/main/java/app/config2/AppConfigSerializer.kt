/*
 * Converts AppConfig to and from a structure with the single element embedded_wallet_config, and
 * hands that element to EmbeddedWalletConfigSerializer. Decoding loops over element indices until
 * DECODE_DONE, collecting the nested value and a bit mask. It then calls the AppConfig bit-mask
 * constructor, which throws if bit 0 is unset. Encoding writes the nested value at index 0 and
 * closes the structure.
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
 * [AppConfig] 的序列化器。
 *
 * ```
 *   {
 *       "embedded_wallet_config": {} // EmbeddedWalletConfig
 *   }
 * ```
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AppConfigSerializer : GeneratedSerializer<AppConfig> {

    /**
     * Element 0 is embedded_wallet_config and is not optional; these indices drive both the decode
     * loop and encoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.privy.appconfig.AppConfig", this, 1)
            .apply { addElement("embedded_wallet_config", false) }

    /**
     * Returns the nested serializer at the same index 0 as its element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(EmbeddedWalletConfigSerializer)
    }

    override fun deserialize(decoder: Decoder): AppConfig {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // 对象成员
        var embeddedWalletConfig: EmbeddedWalletConfig? = null
        // 状态 mark
        var done = false
        var bitMask = 0
        while (!done) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                // decode embedded WalletConfig (required, so must be present)
                0 -> {
                    // previousValue passes any value from an earlier occurrence of the key to the
                    // decoder. A repeated key sets bit 0 again, so the mask stays 1.
                    embeddedWalletConfig = compositeDecoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = EmbeddedWalletConfigSerializer,
                        previousValue = embeddedWalletConfig
                    )
                    bitMask = bitMask or (1 shl i)
                }
                // unknown, so throw
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the last read, so the decoder can finish the object before
        // AppConfig is built.
        compositeDecoder.endStructure(descriptor)

        // Input {} leaves bitMask 0 and embeddedWalletConfig null, so the constructor throws a
        // missing-field exception for embedded_wallet_config.
        return AppConfig(
            bitMask = bitMask,
            embeddedWalletConfig = embeddedWalletConfig
        )
    }

    override fun serialize(encoder: Encoder, value: AppConfig) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // 保存子对象
        /**
         * 调用 [kotlinx.serialization.encoding.CompositeEncoder.encodeSerializableElement] 来编码一个复杂属性
         */
        compositeEncoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = EmbeddedWalletConfigSerializer,
            value = value.embeddedWalletConfig
        )
        compositeEncoder.endStructure(descriptor)
    }
}
