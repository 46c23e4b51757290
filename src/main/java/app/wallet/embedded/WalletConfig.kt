package app.wallet.embedded

/** Which server wallet a request is for, and the chain (decimal chain id) it defaults to. */
data class WalletConfig(val walletId: String?, val chainId: String?)
