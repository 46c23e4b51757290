package app.wallet

import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper and recomposes until a node shows exactly [text] (10 s at most), then asserts that it does. */
fun ComposeHost.waitFor(text: String) {
    // The wall clock bounds the wait, so a text that never appears fails after 10 s with every
    // shown text in the message.
    val end = System.currentTimeMillis() + 10_000
    // Each pass drains the main looper and then recomposes, so state set by finished callbacks is
    // in the tree before the next check.
    while (findByText(text) == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); recomposeIfInvalid(); Thread.sleep(10) }
    assertTrue("no \"$text\" in ${texts()}", findByText(text) != null)
}

/** Runs the main looper and recomposes until done holds (10 s at most), then asserts that it does. */
fun ComposeHost.waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); recomposeIfInvalid(); Thread.sleep(10) }
    assertTrue("$what, in ${texts()}", done())
}
/** Whether the button showing [label] can be pressed (a disabled one has no click handler). */
fun ComposeHost.enabled(label: String) =
    generateSequence(findByText(label)) { it.parent }.first { it.attributes.containsKey("enabled") || it.onClick != null }.onClick != null
