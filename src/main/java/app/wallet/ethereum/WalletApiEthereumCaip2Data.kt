/*
 * Wraps a CAIP-2 chain id and gives it a serializer that reads and writes it as a bare JSON
 * string, not as an object with a value field.
 */
package app.wallet.ethereum

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A CAIP-2 chain id such as "eip155:1"; it travels as the plain string.
 */
@Serializable(with = WalletApiEthereumCaip2DataSerializer::class)
data class WalletApiEthereumCaip2Data(val value: String)

object WalletApiEthereumCaip2DataSerializer : KSerializer<WalletApiEthereumCaip2Data> {
    /**
     * The STRING kind makes formats encode "eip155:1" rather than {"value":"eip155:1"}.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumCaip2Data", PrimitiveKind.STRING)

    /**
     * Any decoded string is taken unchecked, so text that is not CAIP-2 still decodes.
     */
    override fun deserialize(decoder: Decoder): WalletApiEthereumCaip2Data = WalletApiEthereumCaip2Data(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: WalletApiEthereumCaip2Data) {
        // Writes only the inner text, the mirror of deserialize, so a round trip keeps the string
        // unchanged.
        encoder.encodeString(value.value)
    }
}
