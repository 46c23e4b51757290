// Stand-in for Jetpack Compose's ComposedModifier.kt helper materializeModifier, which Layout calls
// before setting a node's modifier. No composed/local-reading elements exist here, so the modifier
// is returned as it is.
@file:JvmName("ComposedModifierKt")

package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materializeModifier(modifier: Modifier): Modifier = modifier
