package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.UUID

/**
 * The trade sheet of a token's page (route "1:<token>"), once the page has the token's market row:
 * the token as loaded (loadData), its day's figures (fetchTrade), Buy / Sell, the amount in USD and
 * Trade (AssetSheetAction), the latest order status of the asset, its price-alert switch (saveConfig), and the asset's comments, paged
 * as the list scrolls, with a field to add one (PostCommentAction). Opening it syncs the asset
 * (SpotAssetSyncCoroutine).
 */
@Composable
fun AssetSheet(vm: TokenViewModel, token: String) {
    val app = ScreenHelpers.appState(vm)
    val row = app.pages["token:$token"]?.tokens?.firstOrNull()
    val loaded = remember(token) { mutableStateOf<LoadState?>(null) }
    LaunchedEffect(token, row == null) {
        if (row != null) loadData(OrderFactory.from(row, row.string("kind", "spot")), AssetRequest(token), vm)(ProducedState(loaded, this))
    }
    val asset = loaded.value ?: return
    val trade = remember(token) { mutableStateOf<JSONObject?>(null) }
    LaunchedEffect(asset.id) {
        SpotAssetSyncCoroutine(listOf(asset), vm).run()
        fetchTrade(vm, asset, trade)
    }
    val orders = remember { mutableStateOf(vm.orders.value) }
    LaunchedEffect(vm) { vm.orders.collect { orders.value = it } }
    val side = remember { mutableStateOf("buy") }
    val amount = remember { mutableStateOf("") }
    val limit = remember { mutableStateOf("") }
    val leverage = remember { mutableIntStateOf(1) }
    val quantity = remember { mutableStateOf("") }
    val amountMode = remember { mutableStateOf("usd") }
    val comment = remember { mutableStateOf("") }
    val replyTo = remember { mutableStateOf<String?>(null) }
    val commentKey = remember { mutableStateOf(UUID.randomUUID().toString()) }
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val comments = "comments:" + asset.id
    val commentsPath = "/api/posts?asset=" + android.net.Uri.encode(asset.address)
    Column {
        Text(asset.name)
        trade.value?.doubleOrNull("change")?.let { Text("24h " + String.format("%+.2f%%", it)) }
        Text("Buy", Modifier.clickable { side.value = "buy" })
        Text("Sell", Modifier.clickable { side.value = "sell" })
        TextField(amount.value, { amount.value = it }, label = { Text("Amount (USD)") })
        Text(if (side.value == "buy") "Buy " + asset.symbol else "Sell " + asset.symbol,
            Modifier.clickable(onClick = AssetSheetAction(focusManager, vm, asset, side, amount, limit, leverage, quantity, amountMode)))
        orders.value[asset.id.lowercase()]?.let { Text("Order " + it.string("status")) }
        ScreenHelpers.saveConfig(vm, asset, androidx.compose.runtime.currentComposer, 0)
        TextField(comment.value, { comment.value = it }, label = { Text("Comment") })
        Text("Post comment", Modifier.clickable(onClick = PostCommentAction(vm, asset, comment, replyTo, commentKey, focusManager, keyboard, comments, commentsPath)))
        // The comments page in; the next page loads as its end comes into view (collectAssetFlow).
        val commentPage = app.pages[comments]
        val listState = rememberLazyListState()
        LaunchedEffect(commentsPath) { vm.load(comments, commentsPath, "posts") }
        LaunchedEffect(commentPage) { if (commentPage != null) collectAssetFlow(listState, commentPage, vm, comments, commentsPath) }
        Text("Comments")
        LazyColumn(state = listState) { items(commentPage?.tokens.orEmpty()) { Text(it.string("text")) } }
    }
}

/** The state loadData produces into, with the coroutine it runs in. */
private class ProducedState<T>(state: MutableState<T>, scope: CoroutineScope) :
    ProduceStateScope<T>, MutableState<T> by state, CoroutineScope by scope
