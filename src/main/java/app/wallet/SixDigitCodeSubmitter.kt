/*
 * Rejects any code that is not exactly six ASCII digits, then opens a session and passes the code
 * with the wallet's email to that session. A failed result is rethrown via getOrThrow, so sign-in
 * completes only after that call succeeds.
 */
package app.wallet

class SixDigitCodeSubmitter(
    val code: String,
    val viewModel: Refresher,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        require(code.matches(Regex("[0-9]{6}"))) { "Enter the six-digit code" }
        val context = viewModel.openSession()
        // The cast throws unless walletState currently holds a WalletView.
        val wallet = viewModel.walletState.value as WalletView
        context.e.x(code, wallet.email).getOrThrow()
        Refresher.completeSignIn(viewModel, context)
    }
}
