package app.wallet.embedded

/** The wallet RPC client under the name the service factory registers it by. */
typealias EmbeddedWalletRepository = RpcClient
