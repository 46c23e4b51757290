package app.result

import app.rpc.message.RpcResponse

/** Builds the error answers of the server-wallet handler. */
object ResponseFactory {
    /**
     * The message is carried as given; callers supply the text the answer shows.
     */
    fun error(message: String): RpcResponse = RpcResponse.Error(message)
}
