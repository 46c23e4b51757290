package app.wallet

import kotlin.coroutines.cancellation.CancellationException

/**
 * Refreshes credentials for the current account, then runs block; any exception other than
 * cancellation is reported through showError instead of being thrown.
 */
suspend fun TokenViewModel.switchAccount(key: String, block: suspend () -> Unit) {
    try {
        val current = currentAccount()
        val owner: String? = if (current != null) JsonHelper.string(current, "id", "") else null
        refresher.refresh()
        val currentAfter = currentAccount()
        val accountId: String? = if (currentAfter != null) JsonHelper.string(currentAfter, "id", "") else null
        // If the refresh left a different account active, stopping here keeps block from running
        // against the wrong account.
        if (accountId != owner) throw IllegalArgumentException("Account changed")
        tokenRefresher.d(key, block)
        // Cached responses are dropped before reloading so the account is loaded afresh.
        apiClient.clear()
        loadAccount()
        setLoaded(true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        showError(e.message)
    }
}
