package com.rallydot.app

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth3.AppConfig
import app.auth3.AppContext
import app.wallet.ActivityProvider
import app.wallet.AppState
import app.wallet.ClearFieldsAction
import app.wallet.ContentSwitcher
import app.wallet.DeepLinkHandler
import app.wallet.NavRailContent
import app.wallet.Post
import app.wallet.PostsFeedCoroutine
import app.wallet.WalletBottomBar
import app.wallet.WalletViewModel
import app.wallet.openToken
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.sign.client.SignClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The launcher: app/wallet/ActivityProvider holds the lambdas of its `by viewModels()`. */
@Suppress("UNCHECKED_CAST")
class RallyActivity : ComponentActivity() {

    val viewModel: WalletViewModel by ViewModelLazy(
        WalletViewModel::class,
        ActivityProvider(this, 1) as () -> ViewModelStore,
        ActivityProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 2) as () -> CreationExtras,
    )

    /** The auth SDK's start object; the app and client ids are settings (auth.appId, auth.clientId). */
    lateinit var authContext: AppContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
        // The bundled auth SDK; its sign-in service URL is network.Config's setting (auth.baseUrl / baseUrlOverride).
        authContext = AppContext(
            applicationContext,
            AppConfig(System.getProperty("auth.appId", "rally"), System.getProperty("auth.clientId", "rally-android")),
        )
        // The view model's sign-in steps wait for it (Refresher.awaitAppContext).
        viewModel.refresher.appContext.complete(authContext)
        // The bundled relay/sign SDK; its relay URL is a setting that runs and tests point at this machine.
        SignClient.initialize(
            System.getProperty("relay.url", "ws://127.0.0.1:8787"),
            AppMetaData("Rally", "http://127.0.0.1", emptyList(), "Rally"),
        )
        // The app's wallet-connection store takes the sign client's dapp events.
        app.wallet.PortfolioStore().attach()
        // The boot document (signed-in profile, feeds, people) and, signed in, the portfolio.
        viewModel.reload()
        val link = intent?.data
        setContent { RallyRoot(viewModel, link) }
    }
}

/**
 * The root screen: the five tabs (a side rail on screens 600dp and wider, else the bottom bar), the
 * snackbar, and the scaffold's body for the routed screen. The route is the first open layer (an
 * overlay such as "Notifications", then a second layer such as a token's page "1:<id>"), else
 * "<tab>:" with the home tab's section ("0:Markets", "0:Launch", "0:Swipe", "0:Feed"). Back closes one layer per press
 * (ClearFieldsAction); the launch intent's ?view= link goes through DeepLinkHandler. At the start the
 * markets list loads, and the posts feed once the boot document is there.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RallyRoot(vm: WalletViewModel, link: Uri?) {
    val tab = remember { mutableIntStateOf(0) }
    val overlay = remember { mutableStateOf<String?>(null) }
    val layer = remember { mutableStateOf<String?>(null) }
    val depth = remember { mutableIntStateOf(0) }
    val section = remember { mutableStateOf("Markets") }
    val tokenSource = remember { mutableStateOf<String?>(null) }
    val post = remember { mutableStateOf<Post?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // What the routed screens hand back: a token to open, a post, a group, a link, the markets
    // query, and the create-token and compose sheets' flags.
    val opened = remember { mutableStateOf<Any?>(null) }
    val selectedPost = remember { mutableStateOf<Any?>(null) }
    val group = remember { mutableStateOf<Any?>(null) }
    val navigate = remember { mutableStateOf<Any?>(null) }
    val query = remember { mutableStateOf<Any?>("") }
    val feed = remember { mutableStateOf<Any?>(null) }
    val markets = remember { mutableStateOf<Any?>(null) }
    val createOpen = remember { mutableStateOf<Any?>(false) }
    val composeOpen = remember { mutableStateOf<Any?>(false) }
    val screens = rememberSaveableStateHolder()
    val scope = rememberCoroutineScope()

    fun follow(uri: Uri?) = DeepLinkHandler(uri, scope, retyped(overlay), vm, layer, tokenSource, post, tab, section).handle()

    LaunchedEffect(link) { follow(link) }
    // A token a screen opens gets its page (openToken sets the layer to "1:<id>").
    LaunchedEffect(opened.value) {
        (opened.value as String?)?.let { opened.value = null; openToken(scope, retyped(overlay), vm, layer, tokenSource, it) }
    }
    // The markets list, and once the boot document is there, the posts feed (PostsFeedCoroutine).
    val appState = remember { mutableStateOf(vm.state.value) }
    LaunchedEffect(vm) { vm.load("markets", "/api/markets", "tokens") }
    LaunchedEffect(appState.value.boot != null) {
        (PostsFeedCoroutine(vm, "feed", false, retyped(appState), null) as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(vm) {
        vm.state.collect { state: AppState ->
            appState.value = state
            state.message?.let { vm.showMessage(null); launch { snackbar.showSnackbar(it) } }
        }
    }
    BackHandler(overlay.value != null || layer.value != null || depth.intValue != 0 || section.value != "Markets",
        ClearFieldsAction(retyped(overlay), retyped(layer), retyped(depth), retyped(section)) as () -> Unit)

    BoxWithConstraints {
        val isWide = maxWidth >= 600.dp
        Row {
            if (isWide) NavigationRail { NavRailContent(maxHeight < 600.dp, tab, overlay, layer)(this) }
            Scaffold(
                bottomBar = { WalletBottomBar(isWide, tab, overlay, layer) },
                snackbarHost = { SnackbarHost(snackbar) },
            ) {
                val route = overlay.value ?: layer.value ?: if (tab.intValue == 0) "0:" + section.value else "${tab.intValue}:"
                AnimatedContent(route, content = ContentSwitcher(retyped(screens), tab.intValue.toString(), vm, retyped(overlay), scope,
                    retyped(appState), retyped(group), tab, query, retyped(feed), retyped(createOpen), retyped(composeOpen), retyped(markets),
                    { layer.value = null }, retyped(navigate), opened, retyped(selectedPost)))
            }
        }
    }
}

/** The states under the types the first-commit classes declare them with (they only pass them on). */
@Suppress("UNCHECKED_CAST")
private fun <T> retyped(value: Any): T = value as T
