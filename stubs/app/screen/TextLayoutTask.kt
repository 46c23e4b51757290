// Stand-in for Compose foundation's internal background text-layout task (the Runnable that lays a
// text out ahead of time on the executor DispatchUtils.ExecutorEffect is given), under the name used
// in app/screen. The Compose stand-in lays out no text, so there is nothing to prepare: run() only
// marks the task as done.
package app.screen

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TextLayoutTask(
    val style: TextStyle,
    val layoutDirection: LayoutDirection,
    val placeholders: List<*>,
    val text: AnnotatedString,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) : Runnable {
    @Volatile var done: Boolean = false
        private set

    override fun run() {
        done = true
    }
}
