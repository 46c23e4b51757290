/*
 * Models one JSON-RPC reply envelope, where result and error are both nullable and either may be
 * absent. RpcResponseDataSerializer decodes it, and RpcClient then checks error first and result
 * second.
 */
package app.wallet.embedded

import kotlinx.serialization.Serializable

@Serializable(with = RpcResponseDataSerializer::class)
data class RpcResponseData(
    val jsonrpc: String,
    val id: String,
    val result: String?,
    val error: RpcError?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpcResponseData) return false
        if (jsonrpc != other.jsonrpc) return false
        if (id != other.id) return false
        if (result != other.result) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        // Folded the same way as the usual 31-based hash: ((jsonrpc*31 + id)*31 + result)*31 +
        // error, where a null result or error contributes 0.
        var result = jsonrpc.hashCode() * 31
        result = (id.hashCode() + result) * 31
        result = (result + (if (this.result != null) this.result.hashCode() else 0)) * 31
        result = result + if (error != null) error.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "RpcResponseData(jsonrpc=$jsonrpc, id=$id, result=$result, error=$error)"
    }
}
