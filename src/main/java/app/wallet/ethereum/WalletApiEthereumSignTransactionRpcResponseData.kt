/*
 * Holds the signed transaction string returned in reply to a sign-transaction request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSignTransactionRpcResponseDataSerializer::class)
data class WalletApiEthereumSignTransactionRpcResponseData internal constructor(
    internal val signedTransaction: String
)
