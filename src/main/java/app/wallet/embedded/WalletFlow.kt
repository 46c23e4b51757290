package app.wallet.embedded

import app.config2.WalletMode

/** How a wallet's requests are carried out; [kind] names the wallet mode that serves it. */
interface WalletFlow {
    /**
     * kind() tells callers whether walletDetails (on-device wallets) or walletConfig (server
     * wallets) is the member that describes this flow.
     */
    fun kind(): WalletMode

    /** The wallet's address. */
    val address: String

    /** What the wallet page needs to find the wallet (on-device wallets). */
    val walletDetails: EmbeddedWalletDetails

    /** The server wallet's id and default chain (server wallets). */
    val walletConfig: WalletConfig
}

/** Where a wallet's key comes from. */
interface WalletProvider

/** The embedded wallet under the name the coordinator uses. */
typealias EmbeddedWallet = wallet.EmbeddedWallet

/** The RPC answer under the name the coordinator uses. */
typealias RpcResponse = app.rpc.RpcResponse
