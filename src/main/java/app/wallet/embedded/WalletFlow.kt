package app.wallet.embedded

import app.config2.WalletMode

/** How a wallet's requests are carried out; [kind] names the wallet mode that serves it. */
interface WalletFlow {
    fun kind(): WalletMode
}

/** Where a wallet's key comes from. */
interface WalletProvider

/** The embedded wallet under the name the coordinator uses. */
typealias EmbeddedWallet = wallet.EmbeddedWallet

/** The RPC answer under the name the coordinator uses. */
typealias RpcResponse = app.rpc.RpcResponse
