// Stand-in for Jetpack Compose foundation's SelectionContainer
// (androidx.compose.foundation.text.selection.SelectionContainerKt): text selection does not exist
// here, so it only runs its content (compiled form: (modifier, content, composer, $changed)).
@file:JvmName("SelectionContainerKt")

package androidx.compose.foundation.text.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout

object SelectionContainerMeasurePolicy : MeasurePolicy

@Composable
fun SelectionContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Content just runs; Compose would make its text selectable.
    emitLayout(currentComposer, SelectionContainerMeasurePolicy, modifier) { content() }
}

/** Compiled form as written: (modifier, content, composer, $changed). */
fun SelectionContainer(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    emitLayout(composer, SelectionContainerMeasurePolicy, modifier ?: Modifier) { content(composer, 0) }
}
