/*
 * Wraps a connected wallet address as a WalletConnectionState with a readable toString.
 */
package wallet.webview.messages

@JvmInline
value class ConnectedState(
    val walletAddress: String,
): WalletConnectionState {
    override fun toString(): String = "Connected(walletAddress=$walletAddress)"
}
