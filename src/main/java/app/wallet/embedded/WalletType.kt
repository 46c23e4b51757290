package app.wallet.embedded

/** Where an embedded wallet's key is used: in the wallet page on this device, or on the server. */
enum class WalletType {
    /**
     * OnDevice keys are used in the wallet page; Server keys on the server.
     */
    OnDevice,
    Server,
}
