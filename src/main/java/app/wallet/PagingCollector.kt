/*
 * Flow collector with three modes. Two of them request the next page of tokens or posts when the
 * reported index nears the end of a list. The third tallies press, hover and focus interactions
 * into shared counters and mirrors them onto a node. Which constructor argument is which depends
 * on the mode.
 */
package app.wallet

import android.net.Uri
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable
import kotlin.jvm.internal.Ref

class PagingCollector(private val source: Any?, private val owner: Any?, private val key: Serializable, private val target: Any?, private val kind: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Index 17 of 20 items passes, since 17 >= 20 - 3, and an empty page passes at any
            // index. Loading starts only when a cursor exists and no load or error is pending.
            0 -> { val page = source as Page; if ((value as Number).toInt() >= page.items.size - 3)
                (page.cursor?.takeIf{!page.loading && page.error == null})?.let { WalletViewModel.loadMore(owner as WalletViewModel, key as String, (target as String) + "&offset=$it", "tokens", 40) } }
            // Same as the token case, but the cursor is URL-encoded and sent as cursor instead of
            // offset.
            1 -> { val page = source as Page; if ((value as Number).toInt() >= page.items.size - 3)
                (page.cursor?.takeIf{!page.loading && page.error == null})?.let { WalletViewModel.loadMore(owner as WalletViewModel, key as String, (target as String) + "&cursor=${Uri.encode(it)}", "posts", 40) } }
            else -> {
                val interaction = value as Interaction; val focusCount = key as Ref.IntRef; val hoverCount = owner as Ref.IntRef; val pressCount = source as Ref.IntRef
                // Release and Cancel both undo a Press, so the count stays above zero only while
                // some press is held.
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                    is HoverInteraction.Enter -> hoverCount.element++
                    is HoverInteraction.Exit -> hoverCount.element--
                    is FocusInteraction.Focus -> focusCount.element++
                    is FocusInteraction.Unfocus -> focusCount.element--
                }
                val node = target as u.J_2
                var changed = false
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                if (node.n0 != pressed) { node.n0 = pressed; changed = true }
                if (node.o0 != hovered) { node.o0 = hovered; changed = true }
                if (node.p0 != focused) { node.p0 = focused; changed = true }
                // Redraws only when a flag actually changed.
                if (changed) node.invalidateDraw()
            }
        }
    }
}
