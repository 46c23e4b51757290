package app.rpc2

import app.rpc.message.RpcRequest
import app.rpc.message.RpcResponse
import app.wallet.embedded.WalletConfig

/** Carries out a wallet RPC request for the server wallet [config] names, with the user's access token. */
interface RpcHandler {
    suspend fun handle(rpcRequest: RpcRequest, config: WalletConfig, token: String): RpcResponse
}
