// Stand-in for Jetpack Compose foundation's window insets (androidx.compose.foundation.layout:
// WindowInsets, WindowInsets.safeDrawing/systemBars/navigationBars/statusBars/ime,
// WindowInsetsHolder, Modifier.windowInsetsPadding, imePadding, navigationBarsPadding,
// statusBarsPadding, systemBarsPadding, consumeWindowInsets). The stand-in has no window: every
// inset is zero and the padding modifiers only name themselves.
@file:JvmName("WindowInsetsPaddingKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Every side is 0 here; Compose's insets report the window's bars, cutouts and keyboard in pixels.
 */
interface WindowInsets {
    fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = 0
    fun getTop(density: Density): Int = 0
    fun getRight(density: Density, layoutDirection: LayoutDirection): Int = 0
    fun getBottom(density: Density): Int = 0

    companion object
}

class NamedWindowInsets(val name: String) : WindowInsets {
    override fun toString() = name
}

private val safeDrawingInsets = NamedWindowInsets("safeDrawing")
private val systemBarsInsets = NamedWindowInsets("systemBars")
private val navigationBarsInsets = NamedWindowInsets("navigationBars")
private val statusBarsInsets = NamedWindowInsets("statusBars")
private val imeInsets = NamedWindowInsets("ime")

val WindowInsets.Companion.safeDrawing: WindowInsets get() = safeDrawingInsets
val WindowInsets.Companion.systemBars: WindowInsets get() = systemBarsInsets
val WindowInsets.Companion.navigationBars: WindowInsets get() = navigationBarsInsets
val WindowInsets.Companion.statusBars: WindowInsets get() = statusBarsInsets
val WindowInsets.Companion.ime: WindowInsets get() = imeInsets

/** The per-view holder of the insets; compiled callers reach it as WindowInsetsHolder.current(composer, 0). */
class WindowInsetsHolder private constructor() {
    val safeDrawing: WindowInsets = safeDrawingInsets
    val systemBars: WindowInsets = systemBarsInsets
    val navigationBars: WindowInsets = navigationBarsInsets
    val statusBars: WindowInsets = statusBarsInsets
    val ime: WindowInsets = imeInsets

    companion object {
        private val instance = WindowInsetsHolder()

        @JvmStatic
        fun current(composer: Composer, changed: Int): WindowInsetsHolder = instance
    }
}

class InsetsPaddingElement(val insets: Any?) : Modifier.Element {
    override fun equals(other: Any?) = other is InsetsPaddingElement && other.insets == insets
    override fun hashCode() = insets.hashCode()
    override fun toString() = "windowInsetsPadding($insets)"
}

fun Modifier.windowInsetsPadding(insets: WindowInsets): Modifier = this.then(InsetsPaddingElement(insets))
/**
 * Returns the modifier unchanged; in Compose it marks those insets consumed so inner insets
 * padding does not apply them again.
 */
fun Modifier.consumeWindowInsets(insets: WindowInsets): Modifier = this
fun Modifier.consumeWindowInsets(paddingValues: PaddingValues): Modifier = this
fun Modifier.safeDrawingPadding(): Modifier = windowInsetsPadding(safeDrawingInsets)
fun Modifier.systemBarsPadding(): Modifier = windowInsetsPadding(systemBarsInsets)
fun Modifier.navigationBarsPadding(): Modifier = windowInsetsPadding(navigationBarsInsets)
fun Modifier.statusBarsPadding(): Modifier = windowInsetsPadding(statusBarsInsets)
fun Modifier.imePadding(): Modifier = windowInsetsPadding(imeInsets)

/**
 * Gives zero on every side, whatever the insets.
 */
fun WindowInsets.asPaddingValues(density: Density): PaddingValues = PaddingValuesImpl()
