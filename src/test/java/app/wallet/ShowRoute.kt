package app.wallet

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.robolectric.Robolectric

/**
 * Composes the app's routed screen for [route] (ScreenContent, as RallyRoot shows it) in [activity]'s context, with
 * the root's app state [app], selected tab [tab] (or the tab state [tabs]), open community [group], selection [selected],
 * overlay [overlay], next layer [layer] and opened asset [opened], runs [block] on it, then disposes it.
 */
fun showRoute(
    route: String, vm: WalletViewModel, activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get(),
    app: AppState = AppState(), tab: Int = 0, group: MutableState<Any>? = null, selected: MutableState<Any>? = null,
    overlay: MutableState<Any>? = null, layer: MutableState<Any>? = null, tabs: MutableIntState? = null, opened: MutableState<Any>? = null,
    block: (ComposeHost) -> Unit,
) {
    val host = ComposeHost()
    // Both locals are the activity, so screens that read the context or observe the lifecycle get
    // a real one.
    host.provide(LocalContext provides activity, LocalLifecycleOwner provides activity)
    host.setContent {
        val scope = rememberCoroutineScope()
        // remember is positional, so s must be called in the same order on every composition.
        // Without remember, each recomposition would reset these states.
        fun s(value: Any) = remember { mutableStateOf(value) }
        // A state passed in is used as given so the test can read or set it. Otherwise a fresh one
        // is remembered.
        ScreenContent(route, vm, overlay ?: s(false), scope, s(app), group ?: s(""), tabs ?: remember { mutableIntStateOf(tab) }, s(""), s(false), s(false),
            s(false), s(false), {}, layer ?: s(0), opened ?: s(Unit), selected ?: s(Unit))()
    }
    // finally disposes the host even when an assertion in block fails.
    try { block(host) } finally { host.dispose() }
}
