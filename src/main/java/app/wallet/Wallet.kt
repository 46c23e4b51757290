package app.wallet

/**
 * An embedded wallet as the public user object hands it out.
 */
interface Wallet {
    /**
     * The only member every wallet must provide.
     */
    val address: String
}
