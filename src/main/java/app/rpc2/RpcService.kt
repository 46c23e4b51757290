package app.rpc2

import app.rpc.RpcRequest
import app.rpc.RpcResponse
import app.wallet.embedded.WalletFlow

/**
 * Sends a wallet JSON-RPC request for one wallet flow: through the wallet page for on-device
 * wallets, or through the wallet API for server wallets.
 */
interface RpcService {
    /**
     * Implementations read what they need from walletFlow; only the server-wallet path uses
     * accessToken.
     */
    suspend fun send(request: RpcRequest, walletFlow: WalletFlow, accessToken: String): Result<RpcResponse>
}
