package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The app's embedded wallet mode, from the app config. */
@Serializable
enum class WalletMode {
    /**
     * These strings are the wire values; the constants can be renamed, but the strings must match
     * the config.
     */
    @SerialName("legacy-embedded-wallets-only") LEGACY_EMBEDDED_WALLETS_ONLY,
    @SerialName("user-controlled-server-wallets-only") USER_CONTROLLED_SERVER_WALLETS_ONLY,
}
