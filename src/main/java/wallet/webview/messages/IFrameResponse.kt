package wallet.webview.messages

/**
 * Outcome of one request to the wallet frame: [SuccessState] or [ErrorState].
 */
sealed interface IFrameResponse

/**
 * The frame asks for a fresh MFA verification before it carries out the request.
 */
val IFrameResponse.requiresMfa: Boolean
    get() = this is ErrorState && type == "mfa_required"
