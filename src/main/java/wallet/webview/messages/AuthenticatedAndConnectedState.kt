/*
 * Holds an access token paired with a wallet address as one immutable value.
 */
package wallet.webview.messages

public data class AuthenticatedAndConnectedState(
  public val accessToken: String,
  public val walletAddress: String
)
