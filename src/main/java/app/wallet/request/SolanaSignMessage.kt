/*
 * Wraps a SignMessageRpcResponse as a WalletRpcResponse serialized under the name signMessage.
 */
package app.wallet.request

import i9.SignMessageRpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signMessage")
data class SolanaSignMessage(val data: SignMessageRpcResponse) : WalletRpcResponse()
