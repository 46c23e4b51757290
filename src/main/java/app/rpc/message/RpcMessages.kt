package app.rpc.message

/** The wallet RPC request under the name the server-wallet handler uses. */
typealias RpcRequest = app.rpc.RpcRequest

/** A server-wallet RPC answer: the method's result, or the error that stopped the request. */
sealed class RpcResponse {
    /**
     * This matches app.rpc.RpcResponse field for field, so RpcHandler copies a success across
     * unchanged.
     */
    data class Success(val method: String, val result: String) : RpcResponse()
    data class Error(val message: String) : RpcResponse()
}

/** The answer to [method] with its [result]. */
fun RpcResponse(method: String, result: String): RpcResponse = RpcResponse.Success(method, result)
