package app.wallet

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.LinkedHashSet

/*
 * What the root screen (k6/Q2_2.kt, BenefitsSheetContent) composes: its body, the system bars, and
 * the overlays over it, each while its state holds a value (ScreenHelpers and TokenItemView call
 * them as their members).
 */

/** The states under the types the first-commit classes declare them with (they only pass them on). */
@Suppress("UNCHECKED_CAST")
fun <T> retyped(value: Any): T = value as T

/**
 * The root screen's body in its box (WalletBoxContent): the rail or the bottom bar, the top bar with
 * title, and the routed screen, with the root's states.
 */
@Composable
fun BoxWithConstraintsScope.BenefitsScreenBody(
    tab: MutableIntState, overlay: MutableState<*>, layer: MutableState<*>, title: String, dark: MutableState<*>,
    prefs: SharedPreferences, context: Context, snackbar: W.R2_2, section: MutableState<*>, account: String,
    recentKeys: LinkedHashSet<String>, screens: j0.c_2, appState: MutableState<*>, opened: MutableState<*>, channel: MutableState<*>,
    feed: MutableState<*>, vm: TokenViewModel, scope: CoroutineScope, createOpen: MutableState<*>, composeOpen: MutableState<*>,
    group: MutableState<*>, onAction: (String) -> Unit, selectedPost: MutableState<*>,
) = WalletBoxContent(
    tab, retyped(overlay), retyped(layer), title, retyped(dark), prefs, context, retyped(snackbar), retyped(section), account, recentKeys,
    screens, retyped(appState), retyped(opened), retyped(channel), retyped(feed), vm, scope, retyped(createOpen), retyped(composeOpen),
    retyped(group), retyped(onAction), retyped(selectedPost),
).invoke(this)

/** Paints the system bars in the theme's background, with dark icons on a light theme (dark, the root's theme state). */
fun applySystemBarColors(color: Int, view: View, dark: MutableState<*>) {
    val window = (view.context as? Activity)?.window ?: return
    window.statusBarColor = color
    window.navigationBarColor = color
    WindowCompat.getInsetsController(window, view).run {
        isAppearanceLightStatusBars = dark.value != true
        isAppearanceLightNavigationBars = dark.value != true
    }
}

/**
 * The trade sheet over the root for a market asset (WalletContentLambda mode 0, JsonUtils2.orderContent):
 * the asset, the view model, close, then an action (a link opened), a community picked, a group picked
 * and a destination opened.
 */
@Composable
fun SessionSheet(
    session: AccountSession, vm: TokenViewModel, onClose: () -> Unit, onAction: (String) -> Unit, onCommunity: (String) -> Unit,
    onGroup: (String) -> Unit, onDestination: (String) -> Unit,
) = WalletContentLambda(session, vm, onClose, onAction, onCommunity, onGroup, onDestination, 0).invoke(currentComposer, 0)

/**
 * The wallet sheet (AppState.walletOpen): the wallet panel (WalletScreenLambda2 kind 8: signed out
 * the connect panel, signed in the address and holdings) and, signed in, the panel walletPanel picks
 * (FeedActionDispatcher 6 and 11 switch it): the deposit panel, else the transactions (SheetContentLambda2
 * 3) with the activity button (4).
 */
@Composable
fun ScreenHelpers.Wallet(vm: TokenViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    val app = appStateOf(vm)
    ModalBottomSheet(onDismissRequest = onClose) {
        WalletScreenLambda2(vm, onClose, { url: Any? -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url as String))) }, 8)
            .invoke(currentComposer, 0)
        if (app.value.profile != null) {
            Row {
                TextButton({ FeedActionDispatcher(vm, 6)() }) { Text("Overview") }
                TextButton({ FeedActionDispatcher(vm, 11)() }) { Text("Deposit") }
            }
            if (app.value.walletPanel == "deposit") DepositPanel(vm, app) else LazyColumn {
                item(null, content = i0.f_2(true, -107385527, SheetContentLambda2(vm, 3)))
                item(null, content = i0.f_2(true, 839781416, SheetContentLambda2(vm, 4)))
            }
        }
    }
}

/**
 * The deposit panel: the wallet's address with its QR code (AddressQrLoader, for the panel's type) and
 * a copy button (FeedActionDispatcher 12), then the Perpl card (ComposeLambda), whose Deposit and
 * Withdraw move the amount between the wallet and the perps margin (ButtonAction 5, 8).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun DepositPanel(vm: TokenViewModel, app: MutableState<AppState>) {
    val context = LocalContext.current
    val address = app.value.boot?.string("wallet").orEmpty()
    val qr = remember(address) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(address) { AddressQrLoader(app.value.walletPanel.orEmpty(), address, qr as a0.b0_2<Bitmap?>).load() }
    val amount = remember { mutableStateOf("") }
    LazyColumn {
        item(null) {
            Text(address)
            qr.value?.let { Image(it.asImageBitmap(), "Deposit address QR code") }
            TextButton({
                context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("Wallet address", address))
                FeedActionDispatcher(vm, 12)()
            }) { Text("Copy address") }
        }
        val perps = app.value.portfolio?.optJSONObject("perps")
        if (perps != null) item(null, content = i0.f_2(true, 1947994259, ComposeLambda(perps, amount as a0.b0_2<*>, vm, app as a0.b0_2<*>)))
    }
}

/** The message (AppState.message) until it is dismissed (onClear). */
@Composable
fun ScreenHelpers.Details(vm: TokenViewModel, message: String, onClear: () -> Unit) =
    AlertDialog(onDismissRequest = onClear, confirmButton = { TextButton(onClear) { Text("OK") } }, text = { Text(message) })

/**
 * The connection in progress (AppState.connecting): its device code, Open (the pending link again,
 * through onAction) and Cancel.
 */
@Composable
fun ScreenHelpers.Connecting(vm: TokenViewModel, onCancel: () -> Unit, onAction: (String) -> Unit) = ModalBottomSheet(onDismissRequest = onCancel) {
    Text("Finish connecting in the secure browser")
    appState(vm).connectionCode?.let { Text("Device code $it") }
    vm.pendingLink?.let { link -> TextButton({ onAction(link) }) { Text("Open") } }
    TextButton(onCancel) { Text("Cancel") }
}

/** The post sheet (PostComposerSheet) for community; with showBack, a Back that closes it. */
@Composable
fun ScreenHelpers.Banner(vm: TokenViewModel, community: String?, onClose: () -> Unit, showBack: Boolean) =
    PostComposerSheet(vm, community.orEmpty(), onClose, showBack)

/**
 * A group's post over the root: its author and text, the asset it is about (its page, onDestination
 * "1:<asset>"), its media (opened through onAction) and its group (onGroup), and Close.
 */
@Composable
fun ScreenHelpers.SummaryContent(
    post: Post, vm: TokenViewModel, onClose: () -> Unit, onDestination: (String) -> Unit, onAction: (String) -> Unit, onGroup: (String) -> Unit,
) = ModalBottomSheet(onDismissRequest = onClose) {
    Text(post.author.name.ifBlank { post.author.handle })
    Text(post.text)
    if (post.asset.isNotBlank()) TextButton({ onDestination("1:" + post.asset) }) { Text(post.asset) }
    post.media?.string("url")?.takeIf { it.isNotBlank() }?.let { url -> TextButton({ onAction(JsonUtils.assetUrl(url)) }) { Text("Open media") } }
    post.raw.string("community").takeIf { it.isNotBlank() }?.let { id -> TextButton({ onGroup(id) }) { Text("Open group") } }
    TextButton(onClose) { Text("Close") }
}

/**
 * A group over the root (a community of the boot document): its name and members, its messages (the
 * community's posts, newest first; a tap opens one as the group's post, onPost), its channel (the
 * community, onChannel), its token's page (onDestination, "1:<id>"), and Close.
 */
@Composable
fun ScreenHelpers.MessageContent(
    groupId: String, vm: TokenViewModel, onClose: () -> Unit, onDestination: (String) -> Unit, onChannel: (JSONObject) -> Unit, onPost: (Post) -> Unit,
) = ModalBottomSheet(onDismissRequest = onClose) {
    val app = appState(vm)
    val community = app.boot?.objectList("communities")?.firstOrNull { it.string("id") == groupId }
    val key = "group:$groupId"
    LaunchedEffect(groupId) { vm.load(key, "/api/posts?community=" + Uri.encode(groupId), "posts") }
    Text(community?.string("name") ?: groupId)
    community?.let { Text("${it.optInt("members")} members") }
    val page = app.pages[key]
    page?.error?.let { Text(it) }
    val messages = page?.tokens.orEmpty().map(PostParser::parse)
    if (page?.loading == false && page.error == null && messages.isEmpty()) Text("No messages yet")
    for (message in messages) {
        Column(Modifier.clickable { onPost(message) }) {
            Text(message.author.name.ifBlank { message.author.handle })
            Text(message.text)
        }
    }
    community?.let { TextButton({ onChannel(it) }) { Text("Channel") } }
    TextButton({ onDestination("1:$groupId") }) { Text("Token") }
    TextButton(onClose) { Text("Close") }
}

/**
 * Another user's page over the root, for the id or address in user (what the screens hand the root's
 * selection: a post's author, a leaderboard entry's, a holder, a token's creator): TokenListContent's
 * profile list with the profile (/api/profile), their follower count and Follow (for another user),
 * bio and community token, their posts as the entries and the tokens they launched. The profile loads
 * again after each follow or unfollow, so the count is the backend's. A post opens through onOpenPost,
 * a token through onOpenToken (with its id); Close or a token closes the page.
 */
@Composable
fun UserPage(vm: TokenViewModel, user: MutableState<String?>, onOpenPost: (Post) -> Unit, onOpenToken: (String) -> Unit) {
    val id = user.value ?: return
    val profile = remember(id) { mutableStateOf<JSONObject?>(null) }
    val error = remember(id) { mutableStateOf<String?>(null) }
    val app = ScreenHelpers.appStateOf(vm)
    LaunchedEffect(id, profile.value?.optBoolean("following")) {
        try {
            profile.value = vm.api.get("/api/profile?id=" + Uri.encode(id), authenticated = true)
            error.value = null
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message
        }
    }
    val userId = profile.value?.string("id").orEmpty()
    val wallet = profile.value?.string("wallet").orEmpty()
    LaunchedEffect(userId) {
        if (userId.isNotEmpty()) {
            vm.load("posts:$userId", "/api/posts?author=" + Uri.encode(userId), "posts")
            vm.load("tokens:$userId", "/api/nadfun/tokens?creator=" + Uri.encode(wallet), "tokens")
        }
    }
    val posts = ArrayList(app.value.pages["posts:$userId"]?.tokens.orEmpty())
    val openToken = { token: JSONObject -> user.value = null; onOpenToken(token.string("id")) }
    ModalBottomSheet(onDismissRequest = { user.value = null }) {
        LazyColumn(content = TokenListContent(openToken, { onOpenPost(PostParser.parse(it)) }, openToken, profile, error, app, userId, "tokens:$userId", posts, vm))
        TextButton({ user.value = null }) { Text("Close") }
    }
}

/** The wallet's total value (the portfolio's), as SheetContentLambda2 kind 0 calls it: (view model, composer, $changed). */
@Composable
fun ScreenHelpers.TokenOverview(vm: TokenViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
    Text("Value " + formatPrice(appState(vm).portfolio?.string("value", "0") ?: "0"))

/**
 * The signed-in user's transactions (the activity page the activity button loads), as SheetContentLambda2
 * kinds 2 and 3 call it: (view model, flag, composer, $changed, $default).
 */
@Composable
fun ScreenHelpers.TransactionDetails(vm: TokenViewModel, flag: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    for (item in appState(vm).pages["activity"]?.items.orEmpty()) if (item is JSONObject) Text(item.string("label") + " " + item.string("symbol"))
}
