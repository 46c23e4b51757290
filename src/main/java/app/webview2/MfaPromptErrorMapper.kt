/*
 * Maps a Throwable to an mfa_prompt_error ErrorState, using the throwable's message or a fixed
 * fallback when the message is null.
 */
package app.webview2

import wallet.webview.messages.ErrorState

internal class MfaPromptErrorMapper(kind: Int) : (Throwable) -> ErrorState {
    private val kind = kind

    /**
     * There is only an else branch, so kind never changes the result, and all eight companion
     * instances give the same ErrorState.
     */
    override fun invoke(error: Throwable): ErrorState = when (kind) {
        else -> ErrorState(
            type = "mfa_prompt_error",
            message = error.message ?: "Something went wrong when prompting the user to MFA.",
        )
    }

    companion object {
        val PROMPT_ERROR_0 = MfaPromptErrorMapper(0)
        val PROMPT_ERROR_1 = MfaPromptErrorMapper(1)
        val PROMPT_ERROR_2 = MfaPromptErrorMapper(2)
        val PROMPT_ERROR_3 = MfaPromptErrorMapper(3)
        val PROMPT_ERROR_4 = MfaPromptErrorMapper(4)
        val PROMPT_ERROR_5 = MfaPromptErrorMapper(5)
        val PROMPT_ERROR_6 = MfaPromptErrorMapper(6)
        val PROMPT_ERROR_7 = MfaPromptErrorMapper(7)
    }
}
