package app.wallet.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Body of a Wallet API RPC call; "method" names the subtype.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("method")
sealed class WalletRpcRequest
