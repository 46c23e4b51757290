/*
 * Ties price polling to the lifecycle: each time the owner reaches STARTED, a fresh
 * PricePollingCoroutine is built and run.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import org.json.JSONObject

internal suspend fun CollectWhenStartedCoroutine(
    lifecycleOwner: LifecycleOwner,
    ready: Boolean,
    viewModel: TokenViewModel,
    key: String,
    path: String,
    field: String,
    tabState: MutableState<String>,
    categoryState: MutableState<String?>,
    newerState: MutableState<JSONObject?>,
) {
    // repeatOnLifecycle cancels the block when the owner drops below STARTED, and it suspends
    // until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PricePollingCoroutine(ready, viewModel, key, path, field, tabState, categoryState, newerState).run()
    }
}
