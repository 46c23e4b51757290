/*
 * Immutable wallet state with a default for every field; @JvmField exposes address, busy and
 * completed to Java as plain fields without getters.
 */
package app.wallet

data class WalletView(
    val configured: Boolean = false,
    val ready: Boolean = false,
    @JvmField val address: String? = null,
    @JvmField val busy: Boolean = false,
    val email: String = "",
    val codeSent: Boolean = false,
    val error: String? = null,
    val phase: String? = null,
    val externalConfigured: Boolean = false,
    val external: Boolean = false,
    @JvmField val completed: Int = 0,
)
