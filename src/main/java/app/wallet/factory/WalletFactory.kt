package app.wallet.factory

import app.wallet.Wallet
import wallet.EmbeddedWallet

/**
 * Turns an embedded wallet description into the wallet object handed to the app; [create] is the
 * component's builder for it.
 */
class WalletFactory(private val create: (EmbeddedWallet) -> Wallet) {
    /**
     * Calls [create] every time; this class keeps no result of its own.
     */
    fun createWallet(wallet: EmbeddedWallet): Wallet = create(wallet)
}
