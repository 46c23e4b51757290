package app.wallet.embedded

/**
 * Chain family of a wallet.
 */
enum class ChainType {
    /**
     * Enum names are used by name and valueOf, so renaming changes them.
     */
    Ethereum,
    Solana,
}
