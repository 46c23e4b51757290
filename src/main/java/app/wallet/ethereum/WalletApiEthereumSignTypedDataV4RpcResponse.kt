/*
 * Holds the signature string returned in reply to a typed-data V4 sign request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSignTypedDataV4RpcResponseSerializer::class)
data class WalletApiEthereumSignTypedDataV4RpcResponse internal constructor(
    internal val signature: String
)
