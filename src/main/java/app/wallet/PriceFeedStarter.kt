package app.wallet

import a0.b0_2
import a0.h0_2
import androidx.lifecycle.repeatOnLifecycle

// Polls only while the feed is not paused, in a live mode and the lifecycle is at least STARTED.
internal suspend fun priceFeedStarter(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    paused: b0_2<Boolean>,
    mode: b0_2<String>,
    repository: WalletViewModel,
    request: OrderFactory,
    cursor: h0_2,
    prices: b0_2<List<Any?>>,
    epoch: b0_2<String>,
    source: b0_2<String>,
    stale: b0_2<Boolean>,
) {
    // The paused and mode check runs once on entry, so a later change to either does not stop a
    // loop that has already started.
    if (!paused.value && mode.value in setOf("Live", "Ticks")) {
        // The loop runs inside this block with STARTED as the minimum lifecycle state.
        lifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            priceUpdateLoop(repository, request, cursor, prices, epoch, source, stale)
        }
    }
}
