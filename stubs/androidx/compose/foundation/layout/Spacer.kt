// Stand-in for Jetpack Compose foundation's Spacer (androidx.compose.foundation.layout.SpacerKt):
// emits an empty layout node ("Spacer", hidden in the compact dump). The compiled callers pass
// (composer, modifier), the order R8 left them in.
@file:JvmName("SpacerKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout

/** Compiled form as written: (composer, modifier). */
fun Spacer(composer: Composer, modifier: Modifier) {
    emitLayout(composer, SpacerMeasurePolicy, modifier)
}

@Composable
fun Spacer(modifier: Modifier) {
    emitLayout(currentComposer, SpacerMeasurePolicy, modifier)
}

object SpacerMeasurePolicy : MeasurePolicy
