package wallet

/** The embedded-wallet coordinator under the name the DI providers use. */
typealias EmbeddedWalletManager = app.wallet.embedded.EmbeddedWalletCoordinator
