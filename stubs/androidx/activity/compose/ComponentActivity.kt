// Stand-in for androidx.activity:activity-compose's setContent (androidx.activity.compose,
// ComponentActivity.setContent): sets a ComposeView stand-in as the activity's content view, composes
// [content] into it at once, and disposes the composition when the activity is destroyed. The start
// reaches the composition with ComposeHost.of(activity).
@file:JvmName("ComponentActivityKt")

package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * parent is ignored here; activity-compose sets it as the view's parent composition context.
 */
fun ComponentActivity.setContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    val contentRoot = window.decorView.findViewById<ViewGroup>(android.R.id.content)
    val existing = contentRoot?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setContent(content)
        return
    }
    val view = ComposeView(this)
    // Straight to the window: ComponentActivity.setContentView would first set the view-tree owners,
    // which needs androidx.lifecycle.runtime.R (not generated in this build) and which the stand-in
    // does not use (ComposeView takes the lifecycle owner from its context).
    window.setContentView(
        view,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) view.disposeComposition()
    })
    view.setContent(content)
}
