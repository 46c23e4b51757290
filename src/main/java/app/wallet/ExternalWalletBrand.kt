package app.wallet

/**
 * An external wallet app: its display data plus the package name and URI scheme used to reach it.
 */
data class ExternalWalletBrand(
    val id: String,
    val name: String,
    val image: String,
    val packageName: String,
    val scheme: String,
)
