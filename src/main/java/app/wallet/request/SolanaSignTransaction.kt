/*
 * Wraps a SignTransactionRpcResponse as a WalletRpcResponse serialized under the name
 * signTransaction.
 */
package app.wallet.request

import i9.SignTransactionRpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signTransaction")
data class SolanaSignTransaction(val data: SignTransactionRpcResponse) : WalletRpcResponse()
