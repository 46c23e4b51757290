package app.wallet

/** The server wallets' RPC request handler under the name the MFA session factory uses. */
typealias WalletService = app.rpc2.RpcRequestHandler
