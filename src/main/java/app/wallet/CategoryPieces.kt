package app.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * The pieces the list headers and chips (CategoryHeader) share: the expand icons, the chip and
 * button labels, the empty state, the connect button's state and the small state actions.
 */

/** The expand and collapse icons of a foldable section. */
object ActionIcons {
    fun Expand(): ImageVector = Icons.Filled.ExpandMore

    fun Collapse(): ImageVector = Icons.Filled.ExpandLess
}

/** Labels of the chips and buttons the list headers share. */
object SharedLabels {
    /** The chip that clears the first filter (selected while nothing is chosen). */
    val primaryChipLabel: @Composable () -> Unit = { Text("All") }

    /** The chip that clears the source filter. */
    val secondaryChipLabel: @Composable () -> Unit = { Text("All sources") }

    /** The button that clears a choice. */
    val textButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Clear") }
}

/** An account connection as its button shows it (CategoryHeader 0): waiting for the wallet's approval or not (the trade sheet's wallet while it signs). */
data class AccountConnectState(val awaitingApproval: Boolean = false)

/** Whether the screen's state (an AppState) has a request running. */
fun isBusy(state: MutableState<*>): Boolean = (state.value as AppState).busy

/** A list's empty state: the title and, under it, what to try. */
@Composable
fun EmptyState(title: String, description: String = "") = ColorTokens.EmptyState(title, description)

/** Writes key into state (a choice among fixed keys, e.g. who a list shows); kind names the call site. */
class KeyAction(private val key: Any?, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    // The widened write skips the compiler's type check, so key must suit the type the state
    // holds.
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = key
    }
}

/** Clears the choice held in state (kind names the call site). */
class StateCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * The same widened write; the state must accept null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}

/** An option picked in a picker sheet (the row it stands for). */
class PickedOption(val json: org.json.JSONObject)

/** Marks a form as edited by the user (a draft worth keeping). */
fun markEdited(edited: MutableState<Boolean>) {
    /**
     * This only ever sets true; turning it back is left to the caller.
     */
    edited.value = true
}

/** The objects of the array under key (the form the pickers call unqualified). */
fun jsonObjectList(json: org.json.JSONObject, key: String): List<org.json.JSONObject> = json.objectList(key)

/** The source picker's first chip: every source, selected while no source is chosen. */
@Composable
fun AllSourcesChip(selectedSource: MutableState<String?>) {
    // null stands for every source, so a tap here clears any chosen source.
    androidx.compose.material3.FilterChip(selected = selectedSource.value == null, onClick = { selectedSource.value = null }, label = { Text("All sources") })
}

/** A source's chip: its name, selected while it is the chosen source; a tap chooses it. */
@Composable
fun SourceChip(source: org.json.JSONObject, selectedSource: MutableState<String?>) {
    // Sources are matched by id, so two sources sharing an id are selected together.
    val id = source.string("id")
    androidx.compose.material3.FilterChip(selected = selectedSource.value == id, onClick = { selectedSource.value = id }, label = { Text(source.string("name", id)) })
}

/** The theme's signal colours as the tier cards read them. */
object ThemeColors {
    /** A qualified tier, a gain. */
    @JvmField
    val positive: androidx.compose.ui.graphics.Color = Mint
}
