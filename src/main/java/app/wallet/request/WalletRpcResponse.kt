package app.wallet.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Reply of a Wallet API RPC call; "method" names the subtype, "data" holds the result.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("method")
sealed class WalletRpcResponse
