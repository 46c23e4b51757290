// Stand-in for Jetpack Compose foundation-layout's internal precondition helper
// (androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException),
// which compiled weight modifiers call before building a LayoutWeightElement.
@file:JvmName("InlineClassHelperKt")

package androidx.compose.foundation.layout.internal

fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)

fun throwIllegalStateException(message: String): Nothing = throw IllegalStateException(message)
