/*
 * Draws one of many small pieces of Compose UI, such as button labels, chip rows, section headers,
 * an empty state and notes, chosen by the integer variant fixed at construction. Every piece reads
 * the single MutableState. An instance can be invoked through the three-argument function
 * interface, which forwards to the composable invoke and drops the composer and changed flag, or
 * called directly during composition. Each branch casts state.value to the type it needs:
 * AccountConnectState, Boolean, String, nullable String or JSONObject. The state's content must
 * therefore match the variant, or the cast throws. Click handlers are created with remember and
 * wrap the same state together with a fixed number.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.PermMedia
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject
import app.screen.StateAction

/**
 * Content shared by several buttons and list items; [variant] selects which one is drawn
 * and [state] holds the value it reads.
 */
class CategoryHeader(
    val state: MutableState<Any?>,
    val variant: Int,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Any? {
    /** As compiled list-item content (ListScreenLambda): (scope, composer, $changed). */
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int): Any? = invoke(scope)

    /**
     * No branch reads the scope argument, so what is drawn depends only on variant and
     * state.value.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Variants 0 to 18 have their own branches. Any other value, including a negative one,
        // falls to the else branch and draws the copy-address row.
        when (variant) {
            0 -> {
                // The cast throws ClassCastException unless the state holds an
                // AccountConnectState.
                Text(
                    if ((state.value as AccountConnectState).awaitingApproval) "Waiting for approval\u2026" else "Connect account",
                )
            }
            1 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Top wallets", fontWeight = a1.t_2.d0)
                        Text(
                            "Sampled closed trades",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                        )
                    }
                    // Because remember is keyed on state, one action object is kept across
                    // recompositions, and a new one is made only when a different state object is
                    // passed.
                    val onClick = remember(state) { StateAction(state, 12) }
                    TextButton(onClick = { onClick() }) {
                        // This nests variant 4 on the same state, so here the state must hold a
                        // String, which becomes the button text. The RowScope receiver is passed
                        // as scope and is ignored.
                        CategoryHeader(state, 4)(this)
                    }
                }
            }
            2 -> {
                Text("How it works", fontSize = 12.sp)
                // The icon follows the Boolean state: true shows the collapse icon and false shows
                // the expand icon.
                Icon(
                    if (state.value as Boolean) ActionIcons.Collapse() else ActionIcons.Expand(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
            3 -> {
                Text("Filters", fontSize = 11.sp)
                Icon(
                    if (state.value as Boolean) ActionIcons.Collapse() else ActionIcons.Expand(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
            4 -> {
                Text(state.value as String, fontSize = 11.sp)
                Icon(
                    Icons.Outlined.SwapVert,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
            5 -> {
                // The chip counts as selected only when the String state is empty. For example, ""
                // selects it and "x" does not.
                val selected = (state.value as String).length == 0
                val onClick = remember(state) { StateAction(state, 13) }
                FilterChip(
                    selected = selected,
                    onClick = { onClick() },
                    label = SharedLabels.primaryChipLabel,
                )
            }
            6 -> {
                // This uses the same emptiness test as variant 5. The two chips differ only in the
                // number given to StateAction and in their label.
                val selected = (state.value as String).length == 0
                val onClick = remember(state) { StateAction(state, 14) }
                FilterChip(
                    selected = selected,
                    onClick = { onClick() },
                    label = SharedLabels.secondaryChipLabel,
                )
            }
            7 -> {
                // The hint depends on whether the String state has any non-whitespace text. "abc"
                // gives the token hint, while "  " counts as blank and gives "Pull to refresh".
                EmptyState(
                    "No markets found",
                    if ((state.value as String).isNotBlank()) "Try a token name or address" else "Pull to refresh",
                )
            }
            8 -> {
                // A true state replaces the label with an 18 dp spinner, and false shows the text.
                if (state.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text("Launch token")
                }
            }
            9 -> {
                // Unlike variant 8, the choice between spinner and text comes from isBusy rather
                // than from a direct Boolean cast.
                if (isBusy(state)) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text("Save")
                }
            }
            10 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val items = listOf(
                        Pair("all", "Everyone"),
                        Pair("human", "People"),
                        Pair("agent", "Agents")
                    )
                    for (item in items) {
                        val key = item.first
                        val label = item.second
                        // The action is keyed on both state and key, so each of the three options
                        // keeps its own action across recompositions.
                        val onClick = remember(state, key) { KeyAction(key, state, 2) }
                        // The selected option is drawn in the stronger colour.
                        val color = if (state.value as String == key) {
                            // Equality with the option key picks the colour. With the state
                            // "human", only People gets onSurface, and Everyone and Agents get
                            // onSurfaceVariant.
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                        TextButton(
                            onClick = onClick,
                            colors = ButtonDefaults.textButtonColors(contentColor = color),
                        ) {
                            Text(label)
                        }
                    }
                }
            }
            11 -> {
                // Because of the !! on the next line, this variant needs a non-null JSONObject; a
                // null state throws NullPointerException.
                val value = state.value as JSONObject?
                val basis = string(value!!, "basis", "")
                Text(
                    basis,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            12 -> {
                val tabs = listOf("Latest", "Following", "Trades")
                val selectedTab = state.value as String
                // The setter is kept per state object, so recomposing after a tab change reuses it
                // rather than making a new one.
                val onSelect = remember(state) { StateSetter(state, 29) }
                SegmentedTabRow(
                    tabs,
                    selectedTab,
                    onSelect,
                    Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                )
            }
            13 -> {
                Icon(
                    Icons.Outlined.PermMedia,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(8.dp))
                // A null String state shows "Photo / video". Any non-null value, even an empty
                // one, shows "Change media".
                Text(if (state.value as String? == null) "Photo / video" else "Change media")
            }
            14 -> {
                val onClick = remember(state) { StateCallback(state, 5) }
                TextButton(onClick = onClick, content = SharedLabels.textButtonLabel)
            }
            // Variants 15 to 18 are drawn by the private helpers below, which read the same state.
            15 -> renderHoldingsButton()
            16 -> renderWithdrawnNote()
            17 -> renderPriceDiscovery()
            18 -> renderShowToggle()
            else -> {
                // The icon and the text follow the same Boolean. True shows the check mark with
                // "Copied", and false shows the copy icon with "Copy address".
                val icon = if (state.value as Boolean) Icons.Outlined.Check else Icons.Outlined.ContentCopy
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(8.dp))
                Text(if (state.value as Boolean) "Copied" else "Copy address")
            }
        }
    }

    @Composable
    private fun renderHoldingsButton() {
        // A null state, a missing "verified" key and a false value all give "Check my holdings",
        // because optBoolean returns false when the key is absent.
        val value = state.value as JSONObject?
        Text(if (value != null && value.optBoolean("verified")) "Refresh holdings" else "Check my holdings")
    }

    @Composable
    private fun renderWithdrawnNote() {
        // A null state and a missing key both give 0, because optInt defaults to 0. A state with
        // withdrawn set to 3 shows "3 withdrawn. ...".
        val value = state.value as JSONObject?
        val withdrawn = value?.optInt("withdrawn") ?: 0
        Text(
            "$withdrawn withdrawn. Deleted calls remain in counts. Observed prices are not realized profit.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    @Composable
    private fun renderPriceDiscovery() {
        Text("24h price discovery", style = MaterialTheme.typography.titleLarge)
        // With a null state, week stays null and the text reads "UTC week  · ..." with an empty
        // slot. A non-null state passes an empty default to string.
        val value = state.value as JSONObject?
        val week = if (value != null) string(value, "week", "") else null
        Text(
            "UTC week ${week ?: ""} \u00b7 Same candidates and features",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    @Composable
    private fun renderShowToggle() {
        // The state must hold a Boolean: true gives "Show less" and false gives "Show more".
        val label = if (state.value as Boolean) "Show less" else "Show more"
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
    }
}
