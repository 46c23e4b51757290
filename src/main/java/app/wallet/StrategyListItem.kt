/*
 * Renders one lazy-list item by index in one of two forms, chosen by the constructor used. In mode
 * 0 items holds strategy JSON objects shown as rows with a name, a short tag, a one-year return
 * and an add or check toggle; in mode 1 items holds tag strings shown as filter chips. Both forms
 * write the tapped value into the shared selectedTag, while selectedIds is only read to mark
 * strategies already chosen. Changing the chosen set is left to onSelect, which is called from the
 * toggle and does nothing in mode 1.
 */
package app.wallet

import androidx.compose.ui.graphics.copy
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/**
 * Implementing the function type lets an instance be passed wherever item content taking a
 * LazyItemScope and an index is expected; the scope argument is not used.
 */
class StrategyListItem : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Element type depends on mode: JSONObject in mode 0, String in mode 1; any other element
     * fails at the cast in invoke.
     */
    private val items: List<Any?>
    private val onSelect: (String) -> Unit
    /**
     * Shared with the caller; a row tap stores the strategy's id and a chip tap stores the tag
     * string.
     */
    private val selectedTag: MutableState<String?>
    /**
     * Only read here, so the check icon changes only when the caller updates this set, typically
     * from onSelect.
     */
    private val selectedIds: MutableState<Set<String>>
    private val tagState: MutableState<String?>?
    private val mode: Int

    /**
     * Builds the strategy-row form (mode 0); no tagState is kept.
     */
    constructor(
        items: List<Any?>,
        onSelect: (String) -> Unit,
        selectedTag: MutableState<String?>,
        selectedIds: MutableState<Set<String>>
    ) {
        mode = 0
        this.items = items
        this.onSelect = onSelect
        this.selectedTag = selectedTag
        this.selectedIds = selectedIds
        this.tagState = null
    }

    /**
     * Builds the chip form (mode 1), where the toggle callback is a no-op because chips have no
     * toggle.
     */
    constructor(
        items: List<Any?>,
        selectedTag: MutableState<String?>,
        selectedIds: MutableState<Set<String>>,
        tagState: MutableState<String?>
    ) {
        mode = 1
        this.items = items
        this.onSelect = {}
        this.selectedTag = selectedTag
        this.selectedIds = selectedIds
        this.tagState = tagState
    }

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any mode other than 0 falls through to the chip branch.
        when (mode) {
            0 -> {
                val bead = items[index] as JSONObject
                Row(
                    Modifier.fillMaxWidth().heightIn(min = 80.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight leaves a fixed 48dp for the toggle at the end; the clickable area
                    // covers icon, texts and return but not the toggle.
                    Row(
                        Modifier
                            .weight(1f)
                            .clickable { selectedTag.value = bead.string("id") }
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TokenItemView(key = bead, iconSize = 44.dp)
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                bead.string("name"),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            // Falls back to a short label derived from the category when no tag is set.
                            val tag = strategyTag(bead).takeIf { it != "All" } ?: when (bead.string("category")) {
                                "Feed ranking" -> "Feeds"
                                "Token research" -> "Onchain"
                                "Institutional" -> "Macro"
                                else -> bead.string("category")
                            }
                            // For example, if strategyTag gives All and the category is Token
                            // research, the line reads Onchain; categories not listed are shown as
                            // they are.
                            Text(
                                tag,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            // optJSONObject yields null when performance1Y is absent or not an
                            // object, which switches to the View label.
                            val performance = bead.optJSONObject("performance1Y")
                            if (performance != null) {
                                // A missing or non-numeric returnPct shows an em dash, while its
                                // colour is computed from 0.0.
                                val returnPct = performance.doubleOrNull("returnPct")
                                Text(
                                    returnPct?.let { formatPercent(it) } ?: "\u2014",
                                    color = returnColor(performance.doubleOrNull("returnPct") ?: 0.0),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(
                                    "1Y model",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 9.sp
                                )
                            } else {
                                Text(
                                    "View",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }
                    // A strategy counts as chosen when its id is in selectedIds; the icon below
                    // repeats the same lookup to pick Check or Add.
                    val checked = selectedIds.value.contains(bead.string("id"))
                    // Tapping the button passes the strategy id to onSelect.
                    IconToggleButton(
                        checked = checked,
                        onCheckedChange = { onSelect(bead.string("id")) },
                        modifier = Modifier.size(48.dp).semantics { contentDescription = bead.string("name") },
                        enabled = true
                    ) {
                        Icon(
                            imageVector = if (selectedIds.value.contains(bead.string("id"))) Icons.Filled.Check else Icons.Filled.Add,
                            contentDescription = null
                        )
                    }
                }
                // A divider follows every row, the last one included.
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
            }

            else -> {
                val tag = items[index] as String
                // Exact string equality decides which chip is highlighted, so at most one chip per
                // distinct tag value appears selected.
                val selected = selectedTag.value == tag
                // Tapping an already selected chip stores the same tag again, so it stays selected
                // rather than toggling off.
                FilterChip(
                    selected = selected,
                    onClick = { selectedTag.value = tag },
                    label = { Text(tag) }
                )
            }
        }
    }
}
