/*
 * Renders one of four composable item contents, chosen by which constructor built the instance: a
 * playbook header with a toggle, pickers and a count; a primary and outlined button pair; a list
 * of watched-token alert switches; or a delegated item card. Each constructor sets kind and stores
 * its arguments in the same eight untyped fields, and invoke casts those fields back to the types
 * that constructor took, so what a field holds depends on kind. The state lives in MutableState
 * objects owned by the caller, and this class only reads them or hands them to callbacks.
 * Callbacks and picker contents are built inside remember, keyed on the objects they capture.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements a one-argument composable function type, so an instance can be passed directly where
 * such a content lambda is expected.
 */
internal class PlaybookListContent : @Composable (Any?) -> Unit {
    // Selects which of the item contents this instance renders.
    private val kind: Int
    /**
     * The fields are shared across kinds with different meanings: for example, scope holds a List
     * in kind 0, a CoroutineScope in kinds 1 and 2, and the unfollow callback in kind 3.
     */
    private var state: Any? = null
    private var alertsState: Any? = null
    private var listState: Any? = null
    private var dialogState: Any? = null
    private var selectedState: Any? = null
    private var expandedState: Any? = null
    private var scope: Any? = null
    private var content: Any? = null

    /**
     * Kind 0, the playbook header: content is read only for its size, and scope is the list handed
     * to the second picker row.
     */
    constructor(
        state: MutableState<*>,
        alertsState: MutableState<*>,
        listState: MutableState<*>,
        dialogState: MutableState<*>,
        scope: List<*>,
        content: List<*>,
        selectedState: MutableState<*>,
        expandedState: MutableState<*>,
    ) {
        kind = 0
        this.state = state
        this.alertsState = alertsState
        this.listState = listState
        this.dialogState = dialogState
        this.scope = scope
        this.content = content
        this.selectedState = selectedState
        this.expandedState = expandedState
    }

    /**
     * Kind 1, the button pair: expandedState is the flag that disables the primary button, and the
     * view model is kept in content.
     */
    constructor(
        state: MutableState<*>,
        alertsState: MutableState<*>,
        listState: MutableState<*>,
        dialogState: MutableState<*>,
        selectedState: MutableState<*>,
        expandedState: MutableState<*>,
        viewModel: TokenViewModel,
        scope: CoroutineScope,
    ) {
        kind = 1
        this.scope = scope
        this.state = state
        this.content = viewModel
        this.alertsState = alertsState
        this.listState = listState
        this.dialogState = dialogState
        this.selectedState = selectedState
        this.expandedState = expandedState
    }

    /**
     * Kind 3 has no branch of its own in invoke; it reaches the else branch, and so would any
     * other value besides 0, 1 and 2.
     */
    constructor(
        kindItem: ItemKind,
        owner: OwnerInfo,
        label: String,
        item: JSONObject,
        onFollow: (Any?) -> Unit,
        errorState: MutableState<*>,
        onUnfollow: (Any?) -> Unit,
        viewModel: TokenViewModel,
    ) {
        kind = 3
        this.state = kindItem
        this.alertsState = owner
        this.listState = label
        this.dialogState = item
        this.selectedState = onFollow
        this.expandedState = errorState
        this.scope = onUnfollow
        this.content = viewModel
    }

    /**
     * Kind 2, the alert switches: the alerts array is stored in expandedState, and alertsState is
     * later read as a State<Boolean> that disables every switch while it is true.
     */
    constructor(
        alerts: JSONArray,
        state: MutableState<*>,
        scope: CoroutineScope,
        viewModel: TokenViewModel,
        alertsState: MutableState<*>,
        listState: MutableState<*>,
        dialogState: MutableState<*>,
        selectedState: MutableState<*>,
    ) {
        kind = 2
        this.expandedState = alerts
        this.state = state
        this.scope = scope
        this.content = viewModel
        this.alertsState = alertsState
        this.listState = listState
        this.dialogState = dialogState
        this.selectedState = selectedState
    }

    @Composable
    override fun invoke(item: Any?) {
        // Each branch casts the fields back to what its constructor stored; a class mismatch
        // throws at the cast, while the generic parameter of a cast such as MutableState<Boolean>
        // is unchecked and only fails when the value is used.
        when (kind) {
            0 -> {
                val state = this.state as MutableState<*>
                val alertsState = this.alertsState as MutableState<*>
                val listState = this.listState as MutableState<*>
                val dialogState = this.dialogState as MutableState<Boolean>
                val content = this.content as List<*>
                val selectedState = this.selectedState as MutableState<Boolean>
                val expandedState = this.expandedState as MutableState<*>
                val scope = this.scope as List<*>
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                ) {
                    Text("Playbooks", modifier = Modifier.weight(1f), fontWeight = a1.t_2.d0)
                    // Reading selectedState.value during composition makes this row recompose
                    // whenever the toggle's state changes.
                    val checked = selectedState.value
                    // Keyed on selectedState, so the change callback is rebuilt only when a
                    // different state object is passed in.
                    val onCheckedChange = remember(selectedState) { I.p_2(selectedState, 8) }
                    val semanticsProperties = remember { DispatchFunction(2) }
                    T.z0_2.e(
                        checked,
                        onCheckedChange,
                        Modifier.semantics(mergeDescendants = false) { semanticsProperties(this) },
                        false,
                        null,
                        WalletSingletons.followToggleContent,
                    )
                }
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    content = remember(state, alertsState, listState) {
                        SelectionCallbacks.strategyPickerContent(state as MutableState<String?>, alertsState as MutableState<String>, listState as MutableState<String?>)
                    },
                )
                OutlinedButton(
                    onClick = remember(dialogState) { I.t_2(dialogState, 10) },
                    contentPadding = PaddingValues(0.dp),
                    content = ExpandToggleLabel(dialogState, 3),
                )
                // Reading dialogState.value here subscribes this content to it, so flipping it
                // shows or hides the source and item picker rows below.
                if (dialogState.value) {
                    LazyRow(
                        modifier = Modifier.padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = remember(alertsState) { InputHandler.sourcePickerContent(alertsState as MutableState<String?>, expandedState as MutableState<JSONObject?>) },
                    )
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = remember(listState, scope) { PlaybookListItems(1, scope, listState) },
                    )
                }
                // Chooses the noun by exact count: 0 gives "0 playbooks", 1 gives "1 playbook", 2
                // gives "2 playbooks".
                Text(
                    "${content.size} ${if (content.size == 1) "playbook" else "playbooks"}",
                    modifier = Modifier.padding(vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.sp,
                )
            }
            1 -> {
                val scope = this.scope as CoroutineScope
                val state = this.state as MutableState<*>
                val viewModel = this.content as TokenViewModel
                val alertsState = this.alertsState as MutableState<*>
                val listState = this.listState as MutableState<*>
                val dialogState = this.dialogState as MutableState<*>
                val selectedState = this.selectedState as MutableState<*>
                val expandedState = this.expandedState as MutableState<Boolean>
                // The primary button is disabled while expandedState is true; since the value is
                // read here, the button updates when it flips.
                val enabled = !expandedState.value
                Button(
                    onClick = remember(scope, state, viewModel, alertsState, listState, dialogState, selectedState) {
                        LaunchOnScope(
                            expandedState,
                            alertsState,
                            listState,
                            state,
                            dialogState,
                            selectedState,
                            viewModel,
                            scope,
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    content = WalletSingletons.submitButtonContent,
                )
                OutlinedButton(
                    onClick = remember(dialogState) { DialogToggle(dialogState, 6) },
                    content = WalletSingletons.secondaryButtonContent,
                )
            }
            2 -> {
                // The alerts array came in through expandedState, and the benefits object is held
                // in state, which may be null before it is loaded.
                val alerts = this.expandedState as JSONArray
                val state = this.state as MutableState<JSONObject?>
                val scope = this.scope as CoroutineScope
                val viewModel = this.content as TokenViewModel
                val alertsState = this.alertsState as State<Boolean>
                val listState = this.listState as MutableState<*>
                val dialogState = this.dialogState as MutableState<*>
                val selectedState = this.selectedState as MutableState<*>
                Column {
                    Text(
                        "Watched-token alerts",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Builds one row per entry in alerts, in array order.
                    for (i in 0 until alerts.length()) {
                        val asset = alerts.optString(i)
                        val benefits = state.value
                        // A row is on only when the first element of benefits.alerts whose asset
                        // equals this entry has enabled set to true. For example, alerts [{asset:
                        // "ETH", enabled: true}] turn the ETH row on and every other row off. A
                        // missing match, a missing flag or null benefits all count as off.
                        val alertEnabled = if (benefits != null) {
                            JsonHelper.objectList(benefits, "alerts")
                                .firstOrNull { JsonHelper.stringOrDefault(it, "asset", "") == asset }
                                ?.optBoolean("enabled") ?: false
                        } else {
                            false
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        ) {
                            Text(
                                text = if (asset.startsWith("0x")) {
                                    asset.take(8) + "…"
                                } else {
                                    asset
                                },
                                modifier = Modifier.weight(1f),
                            )
                            // Every switch is disabled while alertsState is true, and reading the
                            // value here recomposes the rows when it changes.
                            val switchEnabled = !alertsState.value
                            Switch(
                                checked = alertEnabled,
                                onCheckedChange = remember(scope, viewModel, asset) {
                                    com.valtatix.android.internal.common.json_rpc.domain.relay.a_2(
                                        scope,
                                        viewModel,
                                        asset,
                                        alertsState,
                                        listState,
                                        dialogState,
                                        state,
                                        selectedState,
                                        4,
                                    )
                                },
                                enabled = switchEnabled,
                            )
                        }
                    }
                    Text(
                        "5% changes · finalized DEX migrations",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            else -> {
                // Casts each field back to what the kind-3 constructor stored; the item passed to
                // invoke is used only here and must be a c_2, or the cast throws.
                ScreenHelpers.ItemCard(
                    this.state as ItemKind,
                    this.alertsState as OwnerInfo,
                    this.listState as String,
                    this.dialogState as JSONObject,
                    this.selectedState as (Any?) -> Unit,
                    this.expandedState as State<*>,
                    this.scope as (Any?) -> Unit,
                    this.content as TokenViewModel,
                    item as androidx.compose.foundation.layout.c_2,
                )
            }
        }
    }
}
