// Stand-in for androidx.activity:activity-compose's BackHandler (androidx.activity.compose
// BackHandlerKt): while in the composition, an OnBackPressedCallback on the activity's
// OnBackPressedDispatcher (the context's ComponentActivity) runs the latest onBack when enabled.
@file:JvmName("BackHandlerKt")

package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

internal fun Context.findComponentActivity(): ComponentActivity? {
    var context: Context? = this
    while (context != null) {
        if (context is ComponentActivity) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current.findComponentActivity()
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            var latest: () -> Unit = onBack
            override fun handleOnBackPressed() = latest()
        }
    }
    SideEffect {
        callback.latest = onBack
        callback.isEnabled = enabled
    }
    DisposableEffect(activity) {
        // The library reads LocalOnBackPressedDispatcherOwner, throwing without one, and binds the
        // callback to a lifecycle owner; here it is added unbound, or skipped.
        activity?.onBackPressedDispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }
}
