// Stand-in for androidx.lifecycle:lifecycle-runtime-compose's LocalLifecycleOwner
// (androidx.lifecycle.compose.LocalLifecycleOwner); ComposeView provides the activity.
@file:JvmName("LocalLifecycleOwnerKt")

package androidx.lifecycle.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    staticCompositionLocalOf { throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present") }
