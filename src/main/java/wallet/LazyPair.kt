package wallet

import app.config2.WalletMode

/**
 * Two lazily built services, one per wallet mode: [legacy] for on-device (wallet page) wallets,
 * [server] for user-controlled server wallets. Only the one asked for is built.
 */
class LazyPair<T>(private val legacy: Lazy<T>, private val server: Lazy<T>) {
    /**
     * The when has no else, so a new WalletMode fails to compile until it is mapped here.
     */
    fun from(mode: WalletMode): T = when (mode) {
        // Each Lazy builds its service once, on the first call that asks for it.
        WalletMode.LEGACY_EMBEDDED_WALLETS_ONLY -> legacy.value
        WalletMode.USER_CONTROLLED_SERVER_WALLETS_ONLY -> server.value
    }
}

/** The same pair under the name the DI code uses. */
typealias WalletBackendSwitch<T> = LazyPair<T>

/** Creates an embedded wallet at the HD [path] for [userId]. */
interface WalletCreator {
    suspend fun create(path: String, userId: String): Result<EmbeddedWallet>
}
