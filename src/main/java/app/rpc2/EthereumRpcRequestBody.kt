/*
 * An Ethereum RPC call as a method name plus string parameters, encoded by a hand-written
 * serializer.
 */
package app.rpc2

import kotlinx.serialization.Serializable

@Serializable(with = EthereumRpcRequestBodySerializer::class)
data class EthereumRpcRequestBody(val method: String, val params: List<String>): RpcRequestInfo
