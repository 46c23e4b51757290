/*
 * Wraps EthereumPersonalSignData as a WalletRpcResponse, serialized under the name personal_sign.
 */
package app.wallet.request

import app.wallet.ethereum.EthereumPersonalSignData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("personal_sign")
data class EthereumPersonalSign(val data: EthereumPersonalSignData) : WalletRpcResponse()
