/*
 * Wraps a SignAndSendTransactionRpcResponse as a WalletRpcResponse with the serial name
 * signAndSendTransaction.
 */
package app.wallet.request

import i9.SignAndSendTransactionRpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signAndSendTransaction")
data class SolanaSignAndSendTransaction(val data: SignAndSendTransactionRpcResponse) : WalletRpcResponse()
