/*
 * Holds the signature string returned in reply to a secp256k1 sign request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSecp256k1SignRpcResponseSerializer::class)
data class WalletApiEthereumSecp256k1SignRpcResponse internal constructor(
    internal val signature: String
)
