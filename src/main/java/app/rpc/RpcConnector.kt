package app.rpc

import app.rpc2.RpcService
import app.wallet.embedded.EmbeddedWalletDetails
import app.wallet.embedded.WalletFlow

/**
 * Sends a wallet JSON-RPC request for one embedded wallet through the wallet page and returns the
 * wallet's answer. As an [RpcService] it serves on-device wallets; it connects the wallet itself,
 * so the access token handed to [send] is not needed.
 */
interface RpcConnector : RpcService {
    suspend fun sendRpcRequest(request: RpcRequest, walletDetails: EmbeddedWalletDetails, walletAddress: String): Result<RpcResponse>

    /**
     * The access token is ignored here. Wallet details and address both come from the flow, so the
     * flow must carry them.
     */
    override suspend fun send(request: RpcRequest, walletFlow: WalletFlow, accessToken: String): Result<RpcResponse> =
        sendRpcRequest(request, walletFlow.walletDetails, walletFlow.address)
}
