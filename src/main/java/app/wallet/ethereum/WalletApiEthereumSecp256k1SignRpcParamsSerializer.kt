/*
 * Encodes and decodes the secp256k1_sign RPC params as a structure with one required string
 * element, "hash". It follows kotlinx.serialization's plugin-style GeneratedSerializer contract.
 * The descriptor declares that single element at index 0, and both serialize and deserialize
 * address it by that index. childSerializers lists the String serializer in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ethereum

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Writes the secp256k1_sign params as {"hash": ...}.
 */
@OptIn(InternalSerializationApi::class)
internal object WalletApiEthereumSecp256k1SignRpcParamsSerializer :
    GeneratedSerializer<WalletApiEthereumSecp256k1SignRpcParams> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSecp256k1SignRpcParams",
            this,
            1
        ).apply {
            addElement("hash", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): WalletApiEthereumSecp256k1SignRpcParams {
        val composite = decoder.beginStructure(descriptor)
        var hash: String? = null
        // One bit per element read; bit 0 stands for "hash", so a complete object leaves seen at
        // 1.
        var seen = 0
        while (true) {
            // -1 is the decoder's end-of-structure signal; any index other than 0 throws
            // UnknownFieldException instead of being skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    hash = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // A payload without "hash", such as {}, leaves seen at 0 and throws a missing-field
        // exception here, so hash!! below is only reached after hash was decoded.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        return WalletApiEthereumSecp256k1SignRpcParams(hash!!)
    }

    override fun serialize(encoder: Encoder, value: WalletApiEthereumSecp256k1SignRpcParams) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.hash)
        composite.endStructure(descriptor)
    }
}
