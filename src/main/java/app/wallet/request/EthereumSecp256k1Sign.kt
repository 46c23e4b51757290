package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSecp256k1SignRpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discriminator "secp256k1_sign" selects this subtype when decoding a WalletRpcResponse; keep
 * it unique.
 */
@Serializable
@SerialName("secp256k1_sign")
data class EthereumSecp256k1Sign(val data: WalletApiEthereumSecp256k1SignRpcResponse) : WalletRpcResponse()
