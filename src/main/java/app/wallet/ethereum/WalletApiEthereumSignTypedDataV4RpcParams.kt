/*
 * Wraps the EthereumTypedDataV4 value that forms the parameters of a typed-data V4 sign request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSignTypedDataV4RpcParamsSerializer::class)
data class WalletApiEthereumSignTypedDataV4RpcParams internal constructor(
    internal val typedData: EthereumTypedDataV4
)
