/*
 * Holds the hash string that forms the parameters of a secp256k1 sign request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSecp256k1SignRpcParamsSerializer::class)
data class WalletApiEthereumSecp256k1SignRpcParams internal constructor(internal val hash: String)
