package com.rallydot.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.accounts.Authenticated
import app.accounts.SessionState
import app.auth3.AppConfig
import app.auth3.AppContext
import app.wallet.ActivityProvider
import actions.DeferredAction
import app.wallet.ClearFieldsAction
import app.wallet.DeepLinkHandler
import app.wallet.FeedActionDispatcher
import app.wallet.OpenPostSheet
import app.wallet.SignInSheet
import app.wallet.Post
import app.wallet.UriResponseHandler
import app.wallet.UserPage
import app.wallet.PostsFeedCoroutine
import app.wallet.ScreenHelpers
import app.wallet.WalletViewModel
import app.wallet.objectList
import app.wallet.openToken
import app.wallet.retyped
import app.wallet.string
import app.wallet.typography
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.sign.client.SignClient
import k6.BenefitsSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The launcher: app/wallet/ActivityProvider holds the lambdas of its `by viewModels()`. */
@Suppress("UNCHECKED_CAST")
class RallyActivity : ComponentActivity() {

    /**
     * ViewModelLazy takes store, factory and extras producers in that order, hence kinds 1, 0 and
     * 2.
     */
    val viewModel: WalletViewModel by ViewModelLazy(
        WalletViewModel::class,
        ActivityProvider(this, 1) as () -> ViewModelStore,
        ActivityProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 2) as () -> CreationExtras,
    )

    /** The auth SDK's start object; the app and client ids are settings (auth.appId, auth.clientId). */
    lateinit var authContext: AppContext

    /** The app's wallet-connection store (dapp side of the sign client): session requests to an external wallet. */
    lateinit var portfolioStore: app.wallet.PortfolioStore

    /** The link the root screen follows: the launch intent's, then each one handed to the running activity. */
    private val link = mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The backend client's response cache lives in the app's cache folder (ApiClient's rally.cacheDir setting).
        if (System.getProperty("rally.cacheDir") == null) System.setProperty("rally.cacheDir", cacheDir.path)
        // Creates the view model before the setup below reads its fields.
        viewModel
        // Picked files (content:// URIs) are read for uploads through the app's resolver (ApiClient.contentResolver).
        viewModel.api.contentResolver = contentResolver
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
        portfolioStore = app.wallet.PortfolioStore(applicationContext).also { it.attach() }
        // The boot document (signed-in profile, feeds, people) and, signed in, the portfolio.
        viewModel.reload()
        // A session the auth SDK restored signs the app in (FeedActionDispatcher 16) once the SDK has checked it:
        // the backend client takes its token and the boot document loads again for that account. With none,
        // the start stays signed out.
        lifecycleScope.launch {
            // first suspends until the session settles as signed in or signed out and skips
            // intermediate states. Only a signed-in session dispatches the sign-in.
            if (authContext.sessionState.first { it is Authenticated || it == SessionState.Unauthenticated } is Authenticated) {
                // Cancels the view model's running refresh, if any, before signing in.
                viewModel.refreshJob?.cancel()
                FeedActionDispatcher(viewModel, 16)()
            }
        }
        // Null when the app starts without a link.
        link.value = intent?.data
        // RallyRoot reads link.value, so a link from onNewIntent recomposes it with that link.
        setContent { RallyRoot(viewModel, link.value) }
    }

    /**
     * A link handed to the running activity: a ?view= link is followed by the root screen; any other
     * (a wallet's or the secure browser's return link) goes to the view model (UriResponseHandler).
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent see the newest link.
        setIntent(intent)
        // An intent without data changes nothing.
        val uri = intent.data ?: return
        // link.value is set for every link with data, so the root also gets links of other hosts.
        if (uri.host != "links.example") lifecycleScope.launch { UriResponseHandler(viewModel).handle(null, uri) }
        link.value = uri
    }
}

/**
 * The root screen (k6/Q2_2.kt, BenefitsSheetContent): the five tabs (a side rail on screens 600dp and
 * wider, else the bottom bar), the top bar (title, back, theme toggle), the routed screen, and the
 * overlays over it (the wallet sheet, the message, a connection in progress, the post sheet ...). The
 * route is the first open layer (an overlay such as "Notifications", then a second layer such as a
 * token's page "1:<id>"), else "<tab>:" with the home tab's section ("0:Markets", "0:Launch",
 * "0:Swipe", "0:Feed"). Back closes one layer per press, then goes to the home tab, then to Markets
 * (ClearFieldsAction); the launch intent's ?view= link goes through DeepLinkHandler. At the start the
 * markets list loads, and the posts feed once the boot document is there. Over it: another user's page,
 * the sign-in sheet and an opened post.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RallyRoot(vm: WalletViewModel, link: Uri?) {
    val context = LocalContext.current
    // The private file shared with the theme choice and the screens.
    val prefs = remember { context.getSharedPreferences("rally", Context.MODE_PRIVATE) }
    // Tab 0 is the home tab that back returns to.
    val tab = remember { mutableIntStateOf(0) }
    val overlay = remember { mutableStateOf<String?>(null) }
    val layer = remember { mutableStateOf<String?>(null) }
    // "Markets" is the section back lands on last; back is handled until tab, section, overlay and
    // layer are all at rest.
    val section = remember { mutableStateOf("Markets") }
    val tokenSource = remember { mutableStateOf<String?>(null) }
    val post = remember { mutableStateOf<Post?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // The theme the app bar's toggle chose (kept in the preferences), else the system's.
    val dark = remember { mutableStateOf(DeferredAction.darkTheme(prefs, context)) }
    // What the routed screens hand back: a token to open or an asset for its sheet, a post, a group, a
    // channel, and the feed, create-token and compose sheets' flags.
    val opened = remember { mutableStateOf<Any?>(null) }
    // Any? because the screens write values of different types here; the blocks below turn each
    // into its final shape on recomposition.
    val selectedPost = remember { mutableStateOf<Any?>(null) }
    val person = remember { mutableStateOf<String?>(null) }
    val group = remember { mutableStateOf<Any?>(null) }
    val channel = remember { mutableStateOf<Any?>(null) }
    val feed = remember { mutableStateOf<Any?>(false) }
    val createOpen = remember { mutableStateOf<Any?>(false) }
    val composeOpen = remember { mutableStateOf<Any?>(false) }
    val screens = rememberSaveableStateHolder()
    val recentKeys = remember { LinkedHashSet<String>() }
    val scope = rememberCoroutineScope()
    val appState = ScreenHelpers.appStateOf(vm)

    // Runs on the launch link and on every new link.
    fun follow(uri: Uri?) {
        // A link to a view replaces the pages open over the tabs, as a tab press does.
        if (uri?.scheme == "https" && uri.host == "links.example" && uri.getQueryParameter("view") != null) {
            overlay.value = null
            layer.value = null
        }
        DeepLinkHandler(uri, scope, retyped(overlay), vm, layer, tokenSource, post, tab, section).handle()
    }

    // Keyed on the link, so an equal link handed in again is not followed again.
    LaunchedEffect(link) { follow(link) }
    // What the screens hand back, in the shapes the overlays over the root take: a market asset (a token
    // page's Trade, a group's Buy) opens its trade sheet as it is, a token's id (a market row) opens its
    // page (openToken sets the layer to "1:<id>"), a community row its group by id, an open feed's id
    // that feed as the channel.
    (opened.value as? String)?.let { opened.value = null; openToken(scope, retyped(overlay), vm, layer, tokenSource, it) }
    (group.value as? JSONObject)?.let { group.value = it.string("id") }
    (channel.value as? String)?.let { id -> channel.value = appState.value.boot?.objectList("feeds")?.firstOrNull { it.string("id") == id } }
    // An id or address handed as the selection (a post's author, a leaderboard entry's, a holder, a token's
    // creator) or a leaderboard entry (its row: its owner) opens that user's page; a post stays the
    // selection (the group's post), anything else is dropped.
    when (val selection = selectedPost.value) {
        is String -> { selectedPost.value = null; person.value = selection }
        is JSONObject -> { selectedPost.value = null; if (selection.has("owner")) person.value = selection.string("owner") }
        // Posts and null stay; a value of any other type is cleared.
        !is Post? -> selectedPost.value = null
    }
    // A post a screen hands back as its next layer (a notification's post) opens in the post sheet.
    LaunchedEffect(layer.value) {
        ((layer as MutableState<Any?>).value as? Post)?.let { layer.value = null; post.value = it }
    }
    // The markets list, and once the boot document is there, the posts feed (PostsFeedCoroutine).
    LaunchedEffect(vm) { vm.load("markets", "/api/markets", "tokens") }
    // Keyed on whether boot exists, so it runs at the start and again once boot arrives or goes
    // away.
    LaunchedEffect(appState.value.boot != null) {
        (PostsFeedCoroutine(vm, "feed", false, retyped(appState), null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Enabled only off the home state; at rest, back goes to the system and closes the activity.
    BackHandler(overlay.value != null || layer.value != null || tab.intValue != 0 || section.value != "Markets",
        ClearFieldsAction(retyped(overlay), retyped(layer), retyped(tab), retyped(section)) as () -> Unit)

    // Screen states are kept per signed-in account.
    val account = appState.value.profile?.optString("id").orEmpty()
    // The chosen theme's colours (Material's dark or light scheme), in the app's typography (HomeScreens).
    MaterialTheme(if (dark.value) darkColorScheme() else lightColorScheme(), typography = typography) {
        // Arguments are positional; their order must match BenefitsSheetContent's parameters.
        BenefitsSheetContent(
            retyped(dark), vm, { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }, retyped(feed),
            retyped(composeOpen), overlay, tab, layer, appState, prefs, context, snackbar, retyped(section), account, recentKeys,
            retyped(screens), retyped(opened), retyped(channel), scope, retyped(createOpen), retyped(group), retyped(selectedPost),
        )
        // Another user's page: a post of theirs opens in the post sheet, a token its page.
        UserPage(vm, person, { post.value = it }, { opened.value = it })
        // Drawn after the screens, so it sits above them.
        SignInSheet(vm)
        // The post a ?view=post link loaded (PostFetcher).
        OpenPostSheet(vm, post, { person.value = it }, { opened.value = it })
    }
}
