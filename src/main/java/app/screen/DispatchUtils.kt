/*
 * Optionally lays out text off the main thread: for mid-sized text on a device with enough cores,
 * a task built from style, direction, density and fonts goes to a provided executor.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object DispatchUtils {
    /**
     * Null by default, so nothing is offloaded unless a caller provides an executor.
     */
    val executorKey = staticCompositionLocalOf<Executor?> { null }

    @Composable
    fun ExecutorEffect(scaffold: AnnotatedString, padding: TextStyle, modifier: FontFamily.Resolver, list: List<*>) {
        val executor = executorKey.current
        if (executor != null && canUseParallelism(scaffold.text.length)) {
            val layoutDirection = LocalLayoutDirection.current
            val density = LocalDensity.current
            // Rebuilt only when an input changes; execute still runs on each composition.
            val task = remember(padding, layoutDirection, list, scaffold, density, modifier) {
                TextLayoutTask(padding, layoutDirection, list, scaffold, density, modifier)
            }
            try {
                executor.execute(task)
            } catch (e: RejectedExecutionException) {
                // A refused task is ignored
            }
        }
    }

    var hasEnoughCores: Boolean? = null

    /**
     * Length 500 passes, 1000 fails; cores are counted and cached only once a length passes.
     */
    fun canUseParallelism(contentThreshold: Int) =
        contentThreshold in (8..999) && (hasEnoughCores ?: (Runtime.getRuntime().availableProcessors() >= 4).also {
            hasEnoughCores = it
        })
}
