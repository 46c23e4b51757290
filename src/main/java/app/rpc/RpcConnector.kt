package app.rpc

import app.wallet.embedded.EmbeddedWalletDetails

/** Sends a wallet JSON-RPC request for one embedded wallet and returns the wallet's answer. */
interface RpcConnector {
    suspend fun sendRpcRequest(request: RpcRequest, walletDetails: EmbeddedWalletDetails, walletAddress: String): Result<RpcResponse>
}
