package app.util.internal

import app.rpc.message.RpcResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Json and error helpers of the server-wallet handler. */
object ErrorLogger {
    /**
     * Builds a fresh Json each call. Settings builderAction leaves alone keep their defaults.
     */
    fun jsonFor(builderAction: JsonBuilder.() -> Unit): Json = Json(builderAction = builderAction)

    /** The error answer for [error], carrying its message. */
    fun errorResponse(error: Throwable): RpcResponse = RpcResponse.Error(error.message ?: error.toString())
}
