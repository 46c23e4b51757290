/*
 * Suspend wrapper that runs the view model's refresh and returns its result.
 */
package app.wallet

class RefreshJob(val viewModel: TokenViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.refresh()
}
