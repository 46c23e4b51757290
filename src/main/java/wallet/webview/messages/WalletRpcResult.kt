package wallet.webview.messages

import kotlinx.serialization.json.JsonPrimitive

/** The RPC result as text: a string result as it is, any other JSON value as its JSON. */
val WalletRpcResponse<*>.result: String
    get() = (data as? JsonPrimitive)?.takeIf { it.isString }?.content ?: data.toString()
