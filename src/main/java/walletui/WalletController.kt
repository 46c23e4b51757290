package walletui

import app.config2.WalletMode
import app.rpc.RpcRequest
import app.wallet.Wallet
import app.wallet.embedded.EmbeddedWalletCoordinator
import app.wallet.embedded.EmbeddedWalletDetails
import app.wallet.embedded.WalletConfig
import app.wallet.embedded.WalletEntropy
import app.wallet.embedded.WalletFlow
import bridge.ScopedCallback
import parts.PartHolder
import wallet.EmbeddedWallet

/**
 * One embedded wallet as the user object hands it out, with the providers its requests go through.
 * It is the flow its requests take: it lives in the wallet page on this device, which finds it by its
 * HD index under the entropy of the user's primary wallet.
 */
class WalletController(
    val embeddedWallet: EmbeddedWallet,
    val callback: ScopedCallback,
    val ethereumProvider: PartHolder,
    val solanaProvider: PartHolder,
) : Wallet, WalletFlow {
    override val address: String get() = embeddedWallet.address

    /**
     * Always reports legacy embedded-only mode, whatever the wallet's chain.
     */
    override fun kind(): WalletMode = WalletMode.LEGACY_EMBEDDED_WALLETS_ONLY

    /**
     * Built anew on every read. The chain name is lowercased, so a chain type named ETHEREUM gives
     * "ethereum". The entropy is keyed by the primary wallet's address.
     */
    override val walletDetails: EmbeddedWalletDetails
        get() = EmbeddedWalletDetails(embeddedWallet.chainType.name.lowercase(), embeddedWallet.hdWalletIndex,
            WalletEntropy(embeddedWallet.primaryAddress, "ethereum-address-verifier"))

    /**
     * Both config values are always null.
     */
    override val walletConfig: WalletConfig get() = WalletConfig(null, null)

    /** Has this wallet sign or send request through its provider's coordinator (EmbeddedWalletCoordinator.sendRpcRequest). */
    suspend fun request(request: RpcRequest): Result<app.rpc.RpcResponse> =
        ((ethereumProvider.parts[0] as Lazy<*>).value as EmbeddedWalletCoordinator).sendRpcRequest(this, request)
}
