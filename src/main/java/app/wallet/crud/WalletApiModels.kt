package app.wallet.crud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a wallets request: the chain type of the wallet asked for. */
@Serializable
data class ReadWalletRequest(@SerialName("chain_type") val chainType: String)

/** A wallet as the wallet API answers it. */
@Serializable
data class WalletApiResponse(
    val id: String,
    val address: String,
    @SerialName("chain_type") val chainType: String,
)
