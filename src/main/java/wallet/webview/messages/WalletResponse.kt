package wallet.webview.messages

/**
 * Any success reply of the wallet frame; the "event" field names the subtype (see
 * PrivyIFrameSuccessResponseSerializerProvider).
 */
sealed interface WalletResponse
