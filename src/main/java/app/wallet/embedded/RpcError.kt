/*
 * Holds the error object of a JSON-RPC reply, a numeric code and a message. It is read and written
 * through RpcErrorSerializer.
 */
package app.wallet.embedded

import kotlinx.serialization.Serializable

@Serializable(with = RpcErrorSerializer::class)
data class RpcError(
    val code: Int,
    val message: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpcError) return false
        if (code != other.code) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: code 3 and message "x" give 3*31 + 120 = 213.
        val result = code.hashCode() * 31
        return message.hashCode() + result
    }

    override fun toString(): String {
        return "RpcError(code=$code, message=$message)"
    }
}
