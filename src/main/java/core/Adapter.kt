package core

import app.wallet.Wallet
import app.wallet.factory.WalletFactory
import wallet.EmbeddedWallet

/**
 * Adapts the DI graph's one-argument factory ([kind] 22: embedded wallet to wallet) to the wallet
 * factory the user object takes.
 */
fun Adapter(kind: Int, factory: (Any?) -> Any?): WalletFactory = WalletFactory { wallet: EmbeddedWallet -> factory(wallet) as Wallet }
