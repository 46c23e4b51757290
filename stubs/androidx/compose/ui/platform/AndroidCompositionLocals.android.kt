// Stand-in for Jetpack Compose's Android composition locals (androidx.compose.ui.platform:
// LocalContext, LocalView). ComposeView provides both when it sets its content.
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext: ProvidableCompositionLocal<Context> =
    staticCompositionLocalOf { noLocalProvidedFor("LocalContext") }

val LocalView: ProvidableCompositionLocal<View> =
    staticCompositionLocalOf { noLocalProvidedFor("LocalView") }

private fun noLocalProvidedFor(name: String): Nothing =
    throw IllegalStateException("CompositionLocal $name not present")
