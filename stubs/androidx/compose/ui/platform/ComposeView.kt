// Stand-in for Jetpack Compose's ComposeView (androidx.compose.ui.platform.ComposeView): the Android
// View that holds a composition. It draws nothing; its ComposeHost composes the content right away,
// keeps the recorded node tree, and recomposes on state changes (see ComposeHost).
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /** The composition of this view (tree, recomposition, click/input harness). */
    val host: ComposeHost = ComposeHost(context)

    fun setContent(content: @Composable () -> Unit) {
        val locals = ArrayList<ProvidedValue<*>>()
        locals.add(LocalContext provides context)
        locals.add(LocalView provides this)
        val metrics = context.resources.displayMetrics
        locals.add(LocalDensity provides androidx.compose.ui.unit.Density(metrics.density, context.resources.configuration.fontScale))
        locals.add(LocalClipboardManager provides AndroidClipboardManager(context))
        locals.add(LocalUriHandler provides AndroidUriHandler(context))
        val owner = context as? LifecycleOwner
        if (owner != null) locals.add(LocalLifecycleOwner provides owner)
        host.provide(*locals.toTypedArray())
        host.setContent(content)
    }

    fun disposeComposition() {
        host.dispose()
    }

    /**
     * Children are never measured or placed here, unlike Compose's ComposeView, which lays out its
     * composed content.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
