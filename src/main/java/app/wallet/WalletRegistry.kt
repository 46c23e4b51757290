package app.wallet

/**
 * The external wallet apps the app connects to (the three the welcome screen shows); a wallet is
 * picked by its id, which the app's payloads carry as "brand".
 */
object WalletRegistry {
    /**
     * Ids are matched against the payloads' "brand", so renaming one breaks picking that wallet.
     */
    @JvmField
    val wallets: List<ExternalWalletBrand> = listOf(
        ExternalWalletBrand("metamask", "MetaMask", "agent-metamask.svg", "io.metamask", "metamask"),
        ExternalWalletBrand("coinbase", "Coinbase Wallet", "wallet-coinbase.svg", "org.toshi", "cbwallet"),
        ExternalWalletBrand("rainbow", "Rainbow", "wallet-rainbow.svg", "me.rainbow", "rainbow"),
    )
}
