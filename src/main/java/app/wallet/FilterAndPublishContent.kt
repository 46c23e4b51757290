/*
 * Draws one of two pieces of UI from two shared states, chosen by variant. Variant 0 draws a
 * single-line field bound to the first state and an "All"/"Free"/"Paid" option row bound to the
 * second. Any other variant draws a publish label. FilterHeader wraps this as a lambda that
 * ignores its three arguments and casts both states to MutableState<Any?>.
 */
package app.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import W.U1_2

/** Search field with the All/Free/Paid chooser, or the label of the publish button. */
@Composable
private fun FilterAndPublishContent(first: MutableState<Any?>, second: MutableState<Any?>, variant: Int) {
    when (variant) {
        0 -> {
            // In this variant both states must hold Strings, or the casts throw.
            U1_2.a(
                value = ((first.value) as String),
                onValueChange = I.p_2(first, 6),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = JsonUtils.l,
                leadingIcon = JsonUtils.m,
                shape = H.e_2.a(16)
            )
            ColorTokens.j(
                options = listOf("All", "Free", "Paid"),
                selectedIndex = ((second.value) as String),
                onSelected = I.p_2(second, 7),
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        else -> {
            // The first state is read as a Boolean and wins when true, showing "Uploading…"
            // whatever the AppState busy flag holds.
            Text(
                text = if (((first.value) as Boolean)) "Uploading…" else
                    if (((second.value) as AppState).busy) "Publishing…" else "Publish"
            )
        }
    }
}

/** [FilterAndPublishContent] as compiled list-item content (the launch list's search header): (scope, composer, $changed). */
@Suppress("UNCHECKED_CAST")
fun FilterHeader(first: MutableState<*>, second: MutableState<*>, variant: Int): (Any?, androidx.compose.runtime.Composer, Int) -> Any? =
    { _, _, _ -> FilterAndPublishContent(first as MutableState<Any?>, second as MutableState<Any?>, variant) }
