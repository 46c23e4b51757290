package app.wallet.embedded

/** Metric events of wallet initialization, by wallet type. */
sealed class WalletInitializationMetrics {
    /**
     * type is a plain String, not WalletType, so any wallet type name can appear.
     */
    data class Started(val type: String) : WalletInitializationMetrics()
    data class Succeeded(val type: String) : WalletInitializationMetrics()
    data class Failed(val type: String, val error: String) : WalletInitializationMetrics()
}

/** Metric events of wallet requests. */
sealed class WalletRequestMetrics {
    /**
     * Data classes, so equal operations and messages compare equal.
     */
    data class Failed(val operation: String, val errorMessage: String) : WalletRequestMetrics()
}
