package app.rpc

/**
 * One Ethereum JSON-RPC call as the app asks for it: the method and its parameters as strings.
 */
data class RpcRequest(val method: String, val params: List<String>)

/**
 * The answer to an [RpcRequest]: the method and its raw result text.
 */
data class RpcResponse(val method: String, val result: String)

/**
 * Where a direct JSON-RPC call goes: the custom RPC URL, or the RPC URL of a known chain.
 */
sealed interface RpcTarget

/**
 * This target carries no data of its own, so one shared instance stands for every custom-URL call.
 */
object CustomRpcTarget : RpcTarget

data class ChainTarget(val chainId: Int, val name: String) : RpcTarget
