package walletui

import app.wallet.Wallet
import bridge.ScopedCallback
import parts.PartHolder
import wallet.EmbeddedWallet

/**
 * One embedded wallet as the user object hands it out, with the providers its requests go through.
 */
class WalletController(
    val embeddedWallet: EmbeddedWallet,
    val callback: ScopedCallback,
    val ethereumProvider: PartHolder,
    val solanaProvider: PartHolder,
) : Wallet {
    override val address: String get() = embeddedWallet.address
}
