/*
 * Encodes and decodes AppConfigResource as a structure with the single required element appId; the
 * repository passes this resource to client.get. Decoding records which elements were seen in a
 * bit mask. It hands that mask and the value to the AppConfigResource constructor that accepts
 * both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config2

import annotations.AppIdAnnotation
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AppConfigResourceSerializer : GeneratedSerializer<AppConfigResource> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.privy.appconfig.RealAppConfigRepository.AppConfigResource", this, 1)
            .apply {
                // false marks appId as not optional, so index 0 is the only valid element index.
                addElement("appId", false)
                // AppIdAnnotation is the class's @Resource path, which the typed request reads from
                // the descriptor's class annotations.
                pushClassAnnotation(AppIdAnnotation(1))
            }

    /**
     * The order must match the element indices: position 0 serializes appId.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): AppConfigResource {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var appId: String? = null
        var done = false
        var bitMask = 0
        while (!done) {
            // Index 0 sets bit 0 (1 shl 0 = 1). Reading appId twice leaves the mask at 1, and any
            // other index throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    appId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // With no appId in the input, this passes bitMask 0 and a null appId.
        return AppConfigResource(bitMask, appId)
    }

    override fun serialize(encoder: Encoder, value: AppConfigResource) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Only appId is written, at index 0, matching the descriptor.
        compositeEncoder.encodeStringElement(descriptor, 0, value.appId)
        compositeEncoder.endStructure(descriptor)
    }
}
