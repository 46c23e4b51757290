package wallet.webview.messages

/** A connected embedded wallet with the access token it was connected under. */
data class WalletConnection(val accessToken: String, val walletAddress: String)

/** A request to the wallet page, its payload held as any value. */
typealias IFrameRequest = PrivyIFrameRequest<Any?>
