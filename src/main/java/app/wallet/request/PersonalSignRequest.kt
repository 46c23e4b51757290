/*
 * Models a personal_sign request with params under the key "params"; it has no WalletRpcRequest
 * base.
 */
package app.wallet.request

import app.wallet.ethereum.EthereumPersonalSignParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("personal_sign")
data class PersonalSignRequest(@SerialName("params") val ethereumParams: EthereumPersonalSignParams)
