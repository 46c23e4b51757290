package app.rpc2

import app.errors.RpcException
import app.rpc.message.RpcRequest
import app.rpc.message.RpcResponse
import app.wallet.embedded.WalletConfig
import app.wallet.embedded.WalletFlow

/**
 * Carries out a wallet RPC request for the server wallet [WalletConfig] names, with the user's
 * access token. As an [RpcService] it serves server wallets; an error answer becomes a failure.
 */
interface RpcHandler : RpcService {
    suspend fun handle(rpcRequest: RpcRequest, config: WalletConfig, token: String): RpcResponse

    /**
     * Error answers are not thrown. They come back as a failed Result holding an RpcException with
     * the same message. The wallet config, not an address, picks the wallet.
     */
    override suspend fun send(request: RpcRequest, walletFlow: WalletFlow, accessToken: String): Result<app.rpc.RpcResponse> =
        when (val response = handle(request, walletFlow.walletConfig, accessToken)) {
            is RpcResponse.Success -> Result.success(app.rpc.RpcResponse(response.method, response.result))
            is RpcResponse.Error -> Result.failure(RpcException(response.message))
        }
}
