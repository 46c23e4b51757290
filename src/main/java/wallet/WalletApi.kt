package wallet

/** The embedded-wallet repository (the wallet RPC client) under the name the DI providers use. */
typealias WalletApi = app.wallet.embedded.RpcClient
