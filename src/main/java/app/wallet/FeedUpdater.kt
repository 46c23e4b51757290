/*
 * Callback with two modes set by its constructor: one switches the wallet state's active feed, and
 * the other feeds pager scroll position into a layer. The fields are untyped and cast back in
 * invoke, so each constructor decides what each field holds.
 */
package app.wallet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

class FeedUpdater : (Any?) -> Unit {
    private val kind: Int
    private val subject: Any?
    private val feedId: Any?
    constructor(feedId: String, viewModel: WalletViewModel, providerId: Int, callback: () -> Unit, source: String) { kind = 0; this.feedId = feedId; this.source = viewModel; this.offset = providerId; this.callback = callback; subject = source }
    constructor(visible: MutableState<*>, source: Any?, feed: Any?, callback: Any?, offset: Int) { kind = 1; this.subject = visible; this.source = source; this.feedId = feed; this.callback = callback; this.offset = offset }
    private val source: Any?
    private val callback: Any?
    private val offset: Int
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = source as WalletViewModel
                // Skips the update once another account or request generation is active.
                if (feedId != viewModel.currentAccount()?.string("id", "")
                        || offset != viewModel.api.generation) return
                // Compare-and-set retry: if another update lands between the read and the write,
                // the loop rebuilds from the newer state instead of losing that update.
                while (true) {
                    val current = viewModel.state.value
                    // Parsing the string gives a fresh copy, so these edits never touch the boot
                    // object held by the current state.
                    val bootObject = JSONObject(current.boot.toString()).put("activeFeed", subject)
                    bootObject.objectList("feeds").find { it.string("id", "") == subject }?.apply {
                        put("subscribed", subject != "latest")
                        put("subscriptionSaved", subject != "latest")
                    }
                    // The callback runs once, and only after a successful swap.
                    if (viewModel.state.compareAndSet(current, current.copy(boot = bootObject))) { (callback as () -> Unit).invoke(); return }
                }
            }
            else -> {
                val visible = subject as MutableState<Boolean>
                val motion = source as MutableFloatState
                val settle = feedId as Animatable<*, *>
                val pagerState = callback as PagerState
                val layer = value as t0.I_2
                // Uses the live motion value while visible, and otherwise the settling animation's
                // value.
                layer.q(if (visible.value) motion.floatValue else (settle.value as Number).toFloat())
                val input = (pagerState.currentPage - offset).toFloat()
                // Distance from the shown page, clamped to 0..1: current page 3, offset 3 and
                // fraction -0.4 give 0.4, so f gets 0.994 and b gets 0.968.
                val depth = Math.abs(pagerState.currentPageOffsetFraction + input).coerceIn(0f, 1f)
                layer.f(1f - .015f * depth)
                layer.g(layer.s)
                layer.b(1f - depth * .08f)
            }
        }
    }
}
