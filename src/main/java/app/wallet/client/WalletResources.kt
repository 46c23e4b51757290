package app.wallet.client

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** The wallets collection of the wallet API. */
@Serializable
@Resource("wallets")
object WalletsResource

/** The JSON-RPC endpoint of the wallet [walletId]. */
@Serializable
@Resource("wallets/{walletId}/rpc")
class JsonRpcRequestEnvelope(val walletId: String)

/** What a wallet request signature covers: the request's URL, its app-id header and its body. */
@Serializable
data class SignaturePayload<T>(val url: String, val headers: Map<String, String>, val body: T)
