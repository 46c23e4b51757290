/*
 * Serializes the sealed RpcRequestInfo polymorphically, mapping each of its two listed subclasses
 * to its hand-written serializer. The class array and the serializer array must stay in matching
 * order.
 */
package app.rpc2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in is needed because SealedClassSerializer is marked internal API.
 */
@OptIn(InternalSerializationApi::class)
object RpcRequestInfoSerializer: KSerializer<RpcRequestInfo> by SealedClassSerializer(
    "io.privy.wallet.rpc.RpcRequestInfo",
    RpcRequestInfo::class,
    arrayOf(
        EthereumRpcRequestBody::class,
        SolanaSignMessageRequest::class
    ),
    arrayOf(
        EthereumRpcRequestBodySerializer,
        SolanaSignMessageRequestSerializer
    )
)
