// Stand-in for Jetpack Compose's AndroidView (androidx.compose.ui.viewinterop.AndroidView): creates
// the Android view once (remembered), runs update on every pass, hands the view to onRelease when it
// leaves the composition, and records an "AndroidView" node naming the view's class. The view is not
// attached to a window; onReset (view reuse in lazy lists) is never called.
@file:JvmName("AndroidView_androidKt")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.recordNode

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onReset: ((T) -> Unit)? = null,
    onRelease: (T) -> Unit = {},
    update: (T) -> Unit = {},
) {
    val composer = currentComposer
    val context = LocalContext.current
    composer.startReplaceGroup(-1783766393)
    val stored = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    val view: T = if (stored === androidx.compose.runtime.Composer.Empty) {
        factory(context).also { composer.updateRememberedValue(it) }
    } else {
        stored as T
    }
    composer.endReplaceGroup()
    DisposableEffect(view) { onDispose { onRelease(view) } }
    update(view)
    recordNode(composer, "AndroidView", modifier, { it.attributes["view"] = view.javaClass.simpleName })
}
