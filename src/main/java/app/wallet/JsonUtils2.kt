package app.wallet

import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.rpc.RpcRequest
import com.valtatix.android.internal.common.crypto.toHex
import app.wallet.embedded.WalletFlow
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * JSON accessors, input checks and formatters called by the screens as JsonUtils2.x (Java callers as
 * statics).
 */
object JsonUtils2 {
    /**
     * These forwarders all read a missing key or JSON null as default.
     */
    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optStringOr(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun stringOr(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun getString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun getStringOrDefault(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun jsonString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    /**
     * This is the only accessor that takes a null object, and it gives null for it as for a
     * missing key.
     */
    @JvmStatic
    fun optDouble(json: JSONObject?, key: String): Double? = json?.doubleOrNull(key)

    @JvmStatic
    fun getDouble(json: JSONObject, key: String): Double? = json.doubleOrNull(key)

    /** The points of a chart object (as ChartLoader builds it: {"points": [{time, value}, ...]}). */
    @JvmStatic
    fun chartPoints(chart: JSONObject): List<JSONObject> = chart.objectList("points")

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** An amount the user typed: a number above zero. */
    @JvmStatic
    fun isValidAmount(amount: String?): Boolean =
        amount?.trim()?.toBigDecimalOrNull()?.let { it.signum() > 0 } == true

    /**
     * Same rule as isValidAmount: "0", "-1" and "abc" all fail.
     */
    @JvmStatic
    fun isValidNumber(text: String): Boolean = isValidAmount(text)

    /**
     * Same rule as isValidAmount.
     */
    @JvmStatic
    fun isValidInput(text: String): Boolean = isValidAmount(text)

    /** An image path as a full URL, or null when there is no image. */
    @JvmStatic
    fun imageUrl(path: String): String? = JsonUtils.assetUrl(path).ifBlank { null }

    /** A number with thousands separators and at most two decimals, e.g. 1234567.891 gives "1,234,567.89". */
    @JvmStatic
    fun formatNumber(value: Double): String =
        String.format(Locale.US, "%,.2f", value).removeSuffix(".00")

    /** A dollar amount, or a dash when there is none. */
    @JvmStatic
    fun formatAmount(value: Double?): String =
        if (value == null) "\u2014" else "\$" + formatNumber(value)

    /** A time in epoch seconds (the unit the market endpoints use) as local date and time. */
    @JvmStatic
    fun formatTimestamp(epochSeconds: Long): String =
        SimpleDateFormat("MMM d, HH:mm", Locale.US).format(Date(epochSeconds * 1000))

    /**
     * Forwards to JsonHelper so both names give the same like state.
     */
    @JvmStatic
    internal fun withReaction(post: Post, reaction: PostReaction?): Post = JsonHelper.withReaction(post, reaction)

    /** The chart the asset's row carries itself ("chart"), if any: what a chart without points falls back to. */
    @JvmStatic
    fun fallbackChart(asset: OrderFactory): JSONObject? = asset.json.optJSONObject("chart")

    /** Compiled form of [ButtonRow] as ButtonRowContent calls it: (labels, actions, primary enabled, composer, $changed, $default). */
    @JvmStatic
    fun buttonRow(title: String, subtitle: String, onPrimary: () -> Any?, onSecondary: () -> Any?, enabledPrimary: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        ButtonRow(title, subtitle, { onPrimary() }, { onSecondary() }, enabledPrimary)

    /** The asset's token row, as ListItemComposable calls it: (asset, onClick, composer, $changed). */
    @JvmStatic
    fun orderItem(asset: OrderFactory, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        TokenItemView(asset.json) { onClick() }

    /** The detailed market row ([ItemRow]), as ListItemComposable calls it: (asset, expanded, onClick, onTrade, composer, $changed). */
    @JvmStatic
    fun renderOrder(asset: OrderFactory, expanded: Boolean, onClick: () -> Any?, onTrade: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        ItemRow(asset, expanded, { onClick() }, { onTrade() })

    /**
     * An asset's order sheet over the root, as WalletContentLambda (mode 0) calls it: (asset, view model,
     * close, then an action, a community picked, a group picked and a destination opened, composer,
     * $changed). The asset loads afresh (loadData) and syncs (SpotAssetSyncCoroutine); the trade sheet
     * (WalletSheet) holds the form's states: the side (NativeSideReader: the side the asset was handed
     * with, else buy), the amount, leverage and margin, the error, the submitted orders, the quote that
     * QuoteLoadJob (loadQuote) asks for as the amount or side changes, and the wallet that signs
     * (the signed-in user's embedded wallets, as the auth SDK hands them out). Below it: the day's
     * change (fetchTrade), the asset's latest order status, its price-alert switch (saveConfig) and its
     * comments, paged as the list scrolls, with a field to add one (PostCommentAction); a link in a
     * comment opens through onAction.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun orderContent(
        asset: OrderFactory, vm: WalletViewModel, onClose: () -> Any?, onAction: (Any?) -> Any?, onCommunity: (Any?) -> Any?,
        onGroup: (Any?) -> Any?, onDestination: (Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        // Remembered outside the sheet's content so the expand state lives as long as this call
        // site.
        val sheet = androidx.compose.material3.rememberModalBottomSheetState()
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = { onClose() }, sheetState = sheet) {
            // Keyed on asset.id, so a new asset starts from null again.
            val loaded = remember(asset.id) { mutableStateOf<LoadState?>(null) }
            // loadData returns a producer. ProducedState lets it write into loaded from this
            // effect's coroutine, which is cancelled when asset.id changes.
            LaunchedEffect(asset.id) { loadData(asset, AssetRequest(asset.id), vm)(ProducedState(loaded, this)) }
            // The row the sheet was opened with stands in until the fresh load arrives.
            val shown = loaded.value ?: asset
            val trade = remember(asset.id) { mutableStateOf<JSONObject?>(null) }
            LaunchedEffect(asset.id) {
                // Runs once per asset id with shown as it was at launch. The sync runs first, then
                // fetchTrade, and a later load does not rerun them.
                SpotAssetSyncCoroutine(listOf(shown), vm).run()
                fetchTrade(vm, shown, trade)
            }
            // The side is kept per asset, starting from the side the asset was handed with.
            val side = remember(asset.id) { NativeSideReader(asset, 1)() as MutableState<Any?> }
            val amount = remember(asset.id) { mutableStateOf<Any?>("") }
            val leverage = remember(asset.id) { mutableStateOf<Any?>("") }
            val margin = remember(asset.id) { mutableStateOf<Any?>("") }
            val error = remember(asset.id) { mutableStateOf<Any?>(null) }
            val submitted = remember(asset.id) { mutableIntStateOf(0) }
            val quote = remember(asset.id) { mutableStateOf<Any?>(null) }
            val quoteError = remember(asset.id) { mutableStateOf<Any?>(null) }
            val quoting = remember(asset.id) { mutableStateOf<Any?>(false) }
            // Quotes are asked for while the asset trades.
            val quotes = remember(asset.id) { mutableStateOf<Any?>(shown.isTradable()) }
            // Rekeyed on amount and side, so each edit cancels a pending quote request and asks
            // again.
            LaunchedEffect(asset.id, amount.value, side.value) {
                loadQuote(shown, vm, retyped(quote), retyped(quoteError), retyped(quoting), retyped(quotes), retyped(amount), retyped(side))
            }
            // Not keyed on asset.id, so a picked wallet stays while the sheet lives, across asset
            // changes.
            val wallet = remember { mutableStateOf<WalletFlow?>(null) }
            val wallets = remember { mutableStateOf<List<Any>>(emptyList()) }
            // A session of any other type, or no session, leaves the wallet list empty.
            LaunchedEffect(vm) { wallets.value = (vm.app.await().fetchSession() as? app.accounts.PrivyUser)?.embeddedWallets.orEmpty() }
            // The sheet's slots for fields this form doesn't show.
            val none = remember { mutableStateOf<String?>(null) }
            // One counter fills several int slots the form leaves unused, and none fills the
            // unused string slots, so writes to any of them land in the same state.
            val noCount = remember { mutableIntStateOf(0) }
            // Arguments are positional and follow walletScreenContent's order from chart onward,
            // so moving one shifts every later slot. Only spot markets require a quote.
            WalletSheet(
                AssetResolver.resolveAsset(shown) ?: ProviderTarget(), wallet, remember { mutableStateOf(null) },
                remember { mutableStateOf(AccountConnectState()) }, shown, LocalFocusManager.current as r0.i, rememberCoroutineScope(), sheet,
                { onClose() }, retyped(ScreenHelpers.appStateOf(vm)), retyped(quoteError), remember { mutableStateOf(null) },
                quoting.value == true, LocalContext.current.getSharedPreferences("rally", android.content.Context.MODE_PRIVATE), retyped(error),
                noCount, none, noCount, retyped(leverage), vm, { onDestination(it) }, { onCommunity(it) }, { onGroup(it) },
                shown.marketType == "spot", (quote.value as JSONObject?)?.let(PerpEstimate::from) ?: PerpEstimate(), none, none, none,
                submitted, retyped(margin), none, wallets.value, emptyList(), none, none, none, retyped(amount), none, retyped(side),
                none, none, none, none, none, remember { mutableStateOf("") },
            ).invoke(this, composer, 0)
            // The change is in percent. String.format without a locale uses the device's decimal
            // mark.
            trade.value?.doubleOrNull("change")?.let { Text("24h " + String.format("%+.2f%%", it)) }
            val orders = ScreenHelpers.stateOf(vm.orders)
            // Orders are keyed by lower-case asset id, so the id is lowered to match.
            orders.value[shown.id.lowercase()]?.let { Text("Order " + it.string("status")) }
            ScreenHelpers.saveConfig(vm, shown, composer, 0)
            AssetComments(vm, shown, onAction)
        }
    }

    /**
     * The asset's comments, paged in as the list's end comes into view (collectAssetFlow), with a field to add one
     * or, after a comment's Reply, a reply to it; a link in one opens through onAction.
     */
    @Composable
    private fun AssetComments(vm: WalletViewModel, asset: OrderFactory, onAction: (Any?) -> Any?) {
        val comment = remember { mutableStateOf("") }
        val replyTo = remember { mutableStateOf<String?>(null) }
        // A random id made once for this composition and handed to PostCommentAction with the
        // comment state.
        val commentKey = remember { mutableStateOf(java.util.UUID.randomUUID().toString()) }
        val focusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current
        // The cache key uses the asset id, and the path uses the encoded address so characters
        // like ? and & stay inside the query value.
        val key = "comments:" + asset.id
        val path = "/api/posts?asset=" + android.net.Uri.encode(asset.address)
        TextField(comment.value, { comment.value = it }, label = { Text(if (replyTo.value == null) "Comment" else "Reply") })
        Text("Post comment", Modifier.clickable(onClick = PostCommentAction(vm, asset, comment, replyTo, commentKey, focusManager, keyboard, key, path)))
        // Null until vm.load fills the page for key, and the list is empty meanwhile.
        val page = ScreenHelpers.appState(vm).pages[key]
        val listState = rememberLazyListState()
        // The first page loads again only when the path, that is the asset address, changes.
        LaunchedEffect(path) { vm.load(key, path, "posts") }
        // Rekeyed on page, so each new page restarts the scroll watcher with the latest page.
        LaunchedEffect(page) { if (page != null) collectAssetFlow(listState, page, vm, key, path) }
        Text("Comments")
        LazyColumn(state = listState) {
            items(page?.tokens.orEmpty()) { post ->
                Text(post.string("text"))
                // Only the first web URL in the text gets a link. find() must succeed before
                // group() is read, or group() throws.
                val link = android.util.Patterns.WEB_URL.matcher(post.string("text")).takeIf { it.find() }?.group()
                if (link != null) Text("Open link", Modifier.clickable { onAction(link) })
                // Reply makes the comment the next one's parent (PostCommentAction), counted under it once sent.
                Text("Reply (${post.optInt("replies")})", Modifier.clickable { replyTo.value = post.string("id") })
            }
        }
    }

    /**
     * The trade sheet's form (WalletSheet, through WalletScreenLambda; compiled form: its arguments, the
     * sheet's box scope, composer, $changed): the asset's row (a tap opens its page through
     * onDestination) and its community (a tap on its name opens it as a group through onGroup, its
     * posts through onCommunity), the chart when the asset has one, Buy / Sell, the amount in USD, for
     * perps the leverage and for leverup the margin, the quote (estimate: the amount in the token), the
     * holding, the error and the submit block (SubmitButtonBlock, which waits for the quote on spot
     * markets), and the wallet that signs the order: Connect account picks the signed-in user's
     * embedded wallet, and while it is picked the order's plan is signed through it (the view model's
     * signer), Waiting for approval showing while it signs. Close hides the sheet.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun walletScreenContent(
        compact: Boolean, chart: ProviderTarget, wallet: MutableState<*>, walletRequest: MutableState<*>, connection: MutableState<*>,
        asset: OrderFactory, focus: r0.i, scope: CoroutineScope, sheet: W.D2_2, onClose: () -> Any?, app: State<*>,
        quoteError: MutableState<*>, chainId: MutableState<*>, quoting: Boolean, preferences: SharedPreferences, error: MutableState<*>,
        selected: MutableIntState, balance: MutableState<*>, cancelled: MutableIntState, leverage: MutableState<*>, vm: WalletViewModel,
        onDestination: (Any?) -> Any?, onCommunity: (Any?) -> Any?, onGroup: (Any?) -> Any?, quoteRequired: Boolean, estimate: PerpEstimate,
        sessionId: MutableState<*>, topic: MutableState<*>, pairingUri: MutableState<*>, submitted: MutableIntState, margin: MutableState<*>,
        chainLabel: MutableState<*>, accounts: List<*>, chains: List<*>, gasPrice: MutableState<*>, nonce: MutableState<*>, txHash: MutableState<*>,
        amount: MutableState<*>, recipient: MutableState<*>, side: MutableState<*>, fee: MutableState<*>, deadline: MutableState<*>,
        slippage: MutableState<*>, spender: MutableState<*>, allowance: MutableState<*>, tokenSymbol: MutableState<*>,
        box: Any?, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = Column {
        // onDestination gets the asset id prefixed with "1:".
        ScreenHelpers.TokenRowDetails(asset.json) { onDestination("1:" + asset.id) }
        // A community counts when its id equals the asset id. Without boot data or a match the row
        // is left out.
        val community = (app.value as AppState).boot?.objectList("communities")?.firstOrNull { it.string("id") == asset.id }
        if (community != null) Row {
            Text(community.string("name"), Modifier.clickable { onGroup(asset.id) })
            TextButton({ onCommunity(asset.id) }) { Text("Posts") }
        }
        // The chart shows only when the resolved target has a token or a coin.
        if (chart.token != null || chart.coin != null) AssetResolver.WebViewPanel(chart, false, null) {}
        val sideState = side as MutableState<Any?>
        Row {
            // Side values are "buy" and "sell", and the labels only capitalise them.
            for (name in listOf("buy", "sell")) TextButton({ sideState.value = name }) { Text(name.replaceFirstChar { it.uppercase() }) }
        }
        // amount must hold a String, as orderContent seeds it with "", or the cast throws.
        TextField(amount.value as String, { (amount as MutableState<Any?>).value = it }, label = { Text("Amount (USD)") })
        // Leverage is asked only on perps. Margin is asked only on perps whose provider is
        // leverup, in any case.
        if (asset.marketType == "perps") TextField(leverage.value as String, { (leverage as MutableState<Any?>).value = it }, label = { Text("Leverage") })
        if (asset.marketType == "perps" && asset.provider.lowercase() == "leverup") TextField(margin.value as String, { (margin as MutableState<Any?>).value = it }, label = { Text("Margin") })
        if (quoting) Text("Quoting\u2026")
        // The token amount shows only once the estimate is ready.
        if (estimate.isReady()) Text("\u2248 " + JsonUtils.formatAmount(estimate.tokenAmount) + " " + asset.symbol)
        (quoteError.value as String?)?.let { Text(it) }
        (app.value as AppState).portfolio?.objectList("positions")?.firstOrNull { it.string("asset").equals(asset.id, true) }
            ?.let { Text("Balance " + JsonUtils.formatAmount(it.string("quantity")) + " " + asset.symbol) }
        (error.value as String?)?.let { Text(it) }
        // Each state must really be of the type it is cast to here, or this throws at runtime.
        SubmitButtonBlock(quoteRequired, estimate, asset, remember { MutableInteractionSource() } as androidx.compose.foundation.interaction.MutableInteractionSource, compact, focus, vm, side as a0.b0_2<*>,
            amount as a0.b0_2<*>, leverage as a0.b0_2<*>, submitted as a0.g0_2, margin as a0.b0_2<*>, error as a0.b0_2<*>, app as androidx.compose.runtime.State<*>)(Modifier, composer, 0)
        // These casts hold for orderContent's states: wallet holds a WalletFlow, walletRequest an
        // RpcRequest and connection an AccountConnectState.
        WalletSigner(vm, wallet as MutableState<WalletFlow?>, walletRequest as MutableState<RpcRequest?>, connection as MutableState<AccountConnectState>, accounts)
        TextButton(DismissSheetAction(focus as FocusManager, scope, sheet as SheetState) { onClose() }) { Text("Close") }
    }

    /**
     * The wallet that signs the sheet's orders: its address once picked, else Connect account (CategoryHeader 0)
     * while the signed-in user has an embedded wallet (accounts), which picks it. While one is picked it is the
     * view model's signer: a planned order's id, personal_sign-ed through the wallet (its coordinator's
     * sendRpcRequest), the request pending with Waiting for approval shown until the wallet answers.
     */
    @Composable
    private fun WalletSigner(vm: WalletViewModel, wallet: MutableState<WalletFlow?>, request: MutableState<RpcRequest?>,
                             connection: MutableState<AccountConnectState>, accounts: List<*>) {
        // Only a wallet that is also a walletui.WalletController can sign. Any other WalletFlow
        // leaves the signer unset.
        val picked = wallet.value as? walletui.WalletController
        // Keyed on picked, so a new wallet replaces the signer, and dropping the wallet or leaving
        // the screen clears it in onDispose.
        DisposableEffect(vm, picked) {
            vm.signer = picked?.let { signer ->
                { plan ->
                    val sign = RpcRequest("personal_sign", listOf("0x" + plan.string("id").toByteArray().toHex(), signer.address))
                    // The pending request and busy connection are set before the call so the
                    // approval prompt shows while the wallet decides.
                    request.value = sign
                    connection.value = AccountConnectState(true)
                    // finally clears both even when the wallet rejects or getOrThrow throws, and
                    // the error still reaches the caller.
                    try {
                        signer.request(sign).getOrThrow().result
                    } finally {
                        request.value = null
                        connection.value = AccountConnectState()
                    }
                }
            }
            // Clearing on dispose stops the view model from signing through a wallet this sheet no
            // longer shows.
            onDispose { vm.signer = null }
        }
        // Only the first embedded wallet is offered.
        val connect = accounts.firstOrNull() as? WalletFlow
        if (picked != null) Text("Wallet " + picked.address)
        // Picking only sets wallet, and the effect above then installs the signer.
        if (picked == null && connect != null) TextButton({ wallet.value = connect }) { CategoryHeader(connection as MutableState<Any?>, 0)(this) }
        // Shown for as long as a signature request is pending.
        request.value?.let {
            CategoryHeader(connection as MutableState<Any?>, 0)(null)
            Text("Signing the order (" + it.method + ")")
        }
    }

    /** Compiled form of [WalletStatRow] as ComposeLambda calls it: (label, value, composer, $changed). */
    @JvmStatic
    fun LabeledValue(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) = WalletStatRow(label, value)

    /** The same label and value row under the name the market tab's details call it by. */
    @JvmStatic
    fun InfoRow(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) = WalletStatRow(label, value)
}

/** The state loadData produces into, with the coroutine it runs in. */
private class ProducedState<T>(state: MutableState<T>, scope: CoroutineScope) :
    androidx.compose.runtime.ProduceStateScope<T>, MutableState<T> by state, CoroutineScope by scope
