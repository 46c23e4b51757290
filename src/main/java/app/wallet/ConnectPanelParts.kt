package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/*
 * The pieces WalletScreenLambda2 draws with: the connect panel's buttons and their labels (kind 0),
 * the choice list (1), the prediction pool card and details (2, 5), the top bar's title placeholder
 * (4), the connection, token and wallet panels (6, 7, 8).
 */

/** An image from url (an app asset or a full URL), size dp square; round when circle is set. */
fun ImageRequest(
    url: String, description: String?, size: Int, circle: Boolean, placeholder: Any?, fallback: Any?, modifier: Any?, onError: Any?,
    composer: Composer, changed: Int, default: Int,
) {
    // A modifier argument that is not a Modifier falls back to the bare Modifier. Without a
    // description, the url is what accessibility announces.
    Box(((modifier as? Modifier) ?: Modifier).size(size.dp).semantics { contentDescription = description ?: url }) {}
}

/** An asset path made absolute against the app's backend (JsonUtils.assetUrl). */
fun assetUrl(path: String): String = JsonUtils.assetUrl(path)

/** [JsonUtils2.jsonString] in the unqualified form the pool card calls. */
fun jsonString(json: JSONObject, key: String, default: String): String = json.string(key, default)

/** The colour of an open pool's status. */
val openColor: Long = Color(0xFF2E7D32)

/**
 * The view model's actions behind the connect panel's buttons: 2 opens the sign-in sheet (email code
 * or Google, SignInSheet), 3 cancels a connection in progress (cancelConnecting).
 */
class ViewModelLambda(private val viewModel: TokenViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 2 or 3 throws instead of silently doing nothing.
        when (kind) {
            2 -> viewModel.showSignIn(true)
            3 -> viewModel.cancelConnecting()
            else -> throw IllegalArgumentException("ViewModelLambda kind $kind")
        }
    }
}

/** Kind 0: reopens the secure browser at the pending connection's link (the view model's pendingLink). */
class ViewModelCallbackLambda(
    private val viewModel: TokenViewModel,
    private val onOpenUrl: (Any?) -> Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Nothing opens while no connection is pending.
        viewModel.pendingLink?.let { onOpenUrl(it) }
    }
}

/** The connect button's label (kind 0): "Connecting…" while a connection is in progress. */
class UiStateContentLambda(private val uiState: MutableState<*>, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The state's value must be a TokenUiState; any other type throws ClassCastException.
        Text(if ((uiState.value as TokenUiState).connecting) "Connecting…" else "Connect")
    }
}

/** The connect panel's text buttons: open the secure browser again, cancel. */
val primaryTextButtonContent: (RowScope, Composer, Int) -> Unit = { _, _, _ -> Text("Open") }
val secondaryTextButtonContent: (RowScope, Composer, Int) -> Unit = { _, _, _ -> Text("Cancel") }

/** One clickable row per item; the selected one is bold. */
fun ChoiceList(items: List<*>, selected: String, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) {
    Column {
        for (item in items) {
            // Items are matched to selected by their toString, so the label and the selection key
            // must agree.
            val label = item.toString()
            Text(
                label,
                Modifier.clickable { onSelect(item) }.padding(vertical = 12.dp),
                fontWeight = if (label == selected) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }
}

/** A prediction pool: its asset and its number. */
data class PoolInfo(val asset: String, val id: String) {
    companion object {
        @JvmStatic fun from(json: JSONObject): PoolInfo = PoolInfo(json.string("asset"), json.string("id"))
    }
}

/** The pool's asset icon, size dp. */
fun PoolItemView(info: PoolInfo, size: Int, composer: Composer, changed: Int) {
    // Asset "BTC" gives "/assets/BTC.png" before assetUrl makes it absolute. The icon is drawn
    // round.
    ImageRequest(assetUrl("/assets/" + info.asset + ".png"), info.asset, size, true, null, null, null, null, composer, 0, 0)
}

/** A pool's page header: its icon, asset pair and number. */
fun PoolDetails(vm: TokenViewModel, info: PoolInfo, modifier: Any?, composer: Composer, changed: Int) {
    Row((modifier as? Modifier) ?: Modifier) {
        PoolItemView(info, 36, composer, 0)
        Spacer(Modifier.width(10.dp))
        Column {
            // Every pool is shown against USD, for example "ETH / USD".
            Text(info.asset + " / USD", fontWeight = FontWeight.SemiBold)
            Text("Pool #" + info.id, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The wordmark the top bar shows while no screen title is set. */
fun TitlePlaceholder(flags: Int, composer: Composer) {
    Row {
        Text("rally", fontSize = 25.sp, fontWeight = FontWeight.Bold)
        // The dot takes dotColor, which is the brand colour.
        Text(".", color = DeepLinkActions.dotColor, fontSize = 25.sp, fontWeight = FontWeight.Bold)
    }
}

/** The connection in progress: its device code, confirm and dismiss. */
fun ConnectionActions(uiState: TokenUiState, onConfirm: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) {
    Column(Modifier.padding(24.dp)) {
        // Without a code the line reads just "Device code ".
        Text("Device code " + (uiState.connectionCode ?: ""))
        Row {
            // Confirm is disabled while a request runs. Cancel has no enabled flag, so it is
            // always available.
            Button(onClick = { onConfirm() }, enabled = !uiState.busy) { Text("Confirm") }
            Spacer(Modifier.width(12.dp))
            TextButton(onClick = { onDismiss() }) { Text("Cancel") }
        }
    }
}

/** A token's page for text (its address): its market row (/api/market-asset) as TokenRowDetails, and back. */
fun TokenDetail(vm: TokenViewModel, text: String, onBack: () -> Any?, composer: Composer, changed: Int) {
    // Both states are keyed on text, so a different address starts with no token and no error.
    val token = androidx.compose.runtime.remember(text) { androidx.compose.runtime.mutableStateOf<JSONObject?>(null) }
    val error = androidx.compose.runtime.remember(text) { androidx.compose.runtime.mutableStateOf<String?>(null) }
    // A new text cancels the running load and starts another.
    androidx.compose.runtime.LaunchedEffect(text) {
        try {
            // The address is URI-encoded so characters such as & or # cannot break the query
            // string.
            token.value = vm.api.get("/api/market-asset?address=" + android.net.Uri.encode(text), authenticated = true).optJSONObject("token")
        } catch (e: Exception) {
            // On failure the token stays null and the failure's message is shown in its place.
            error.value = e.message
        }
    }
    Column {
        TextButton(onClick = { onBack() }) { Text("Back") }
        val row = token.value
        // Until the row arrives, the error shows, or the address itself when there is no error
        // yet.
        if (row != null) ScreenHelpers.TokenRowDetails(row) {} else Text(error.value ?: text)
    }
}

/**
 * The wallet panel: signed out, the connect panel (WalletScreenLambda2 kind 0); signed in, the
 * account's address and holdings from the portfolio.
 */
fun WalletContent(vm: TokenViewModel, onBack: () -> Any?, onOpenUrl: (Any?) -> Any?, composer: Composer, changed: Int) {
    val state = ScreenHelpers.appState(vm)
    // The holder is remembered per view model and rewritten on every composition. Kind 0 of
    // WalletScreenLambda2 therefore reads the latest app state through it.
    val uiState = androidx.compose.runtime.remember(vm) { androidx.compose.runtime.mutableStateOf(state) }
    uiState.value = state
    Column {
        TextButton(onClick = { onBack() }) { Text("Back") }
        val me = state.profile
        // No profile means signed out.
        if (me == null) {
            WalletScreenLambda2(vm, uiState, onOpenUrl, 0).invoke(composer, 0)
        } else {
            // The address is preferred, and wallet is read as its fallback.
            Text(me.string("address", me.string("wallet")), style = MaterialTheme.typography.bodySmall)
            // A missing portfolio or positions list shows no holdings rather than failing.
            for (holding in state.portfolio?.objectList("positions").orEmpty()) {
                Text(holding.string("symbol") + " " + holding.string("quantity"))
            }
        }
    }
}
