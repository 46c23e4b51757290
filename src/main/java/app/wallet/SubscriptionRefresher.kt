/*
 * Refreshes subscription data while the lifecycle is at least STARTED, but only when nothing is
 * loading and the selected period is "1h". It drops the cached subscription if its period differs
 * from the current one and clears any pending invoice. It then hands the shared states to a
 * RefreshStartedAction driven by repeatOnLifecycle.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.json.JSONObject

class SubscriptionRefresher(
    private val lifecycle:             Lifecycle,
    private val isLoading:             MutableState<Boolean>,
    private val selectedPeriod:        MutableState<String>,
    private val subscriptionJson:      MutableState<JSONObject?>,
    private val currentPeriod:         MutableState<String>,
    private val pendingInvoice:        MutableState<JSONObject?>,
    private val paymentRepository:     WalletViewModel,
    private val accountSession:        AccountSession,
    private val lastRefreshTime:       MutableState<Long>,
    private val refreshError:          MutableState<String?>
) {
    suspend fun refresh() {
        if (isLoading.value) return
        if (selectedPeriod.value != "1h") return

        val period = subscriptionJson.value?.stringOr("period", "")
        if (period != currentPeriod.value) subscriptionJson.value = null
        pendingInvoice.value = null
        val action = RefreshStartedAction(
            myPaymentRepository = paymentRepository,
            myAccountSession    = accountSession,
            myLastRefreshTime   = lastRefreshTime,
            myRefreshError      = refreshError,
            currentPeriod       = currentPeriod,
            subscriptionJson    = subscriptionJson,
        )

        // repeatOnLifecycle suspends until the lifecycle is destroyed, restarting the action each
        // time it reaches STARTED and cancelling it on stop, so refresh() does not return while
        // the lifecycle lives.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, action)
    }
}
