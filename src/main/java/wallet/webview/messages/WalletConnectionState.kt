package wallet.webview.messages

/**
 * Connection of one embedded wallet to the wallet frame.
 */
sealed interface WalletConnectionState

object NotConnectedState : WalletConnectionState {
    /**
     * Returns "NotConnected" instead of the default class name with hash.
     */
    override fun toString(): String = "NotConnected"
}
