// Stand-in for Material 3's Surface and Card (androidx.compose.material3: SurfaceKt, CardKt,
// CardDefaults, CardColors). A plain surface/card emits a layout node holding its content; the
// clickable variants record their click handler on that node. Compiled Surface as written (11
// arguments): (modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
// content, composer, $changed, $default).
@file:JvmName("SurfaceKt")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.Dp

object SurfaceMeasurePolicy : MeasurePolicy
object CardMeasurePolicy : MeasurePolicy

/**
 * Shape, color, contentColor, both elevations and border are ignored here. The library's Surface
 * clips, fills, draws the border and shadow, and provides contentColor to its content.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = 16L,
    tonalElevation: Dp = 0f,
    shadowElevation: Dp = 0f,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    emitLayout(currentComposer, SurfaceMeasurePolicy, modifier) { content() }
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = 16L,
    tonalElevation: Dp = 0f,
    shadowElevation: Dp = 0f,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    recordClickable(currentComposer, "Surface", modifier, enabled, onClick) { content() }
}

/** Compiled form as written (11 arguments). */
fun Surface(
    modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
    border: BorderStroke?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    emitLayout(composer, SurfaceMeasurePolicy, modifier ?: Modifier) { content(composer, 0) }
}

class CardColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)

class CardElevation internal constructor()

object CardDefaults {
    @Composable
    fun cardColors(containerColor: Color = 16L, contentColor: Color = 16L, disabledContainerColor: Color = 16L, disabledContentColor: Color = 16L) =
        CardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    /**
     * Both elevations are ignored and an empty object is returned. The library's CardElevation
     * carries the values the card uses for its shadow.
     */
    @Composable
    fun cardElevation(defaultElevation: Dp = 0f, pressedElevation: Dp = 0f): CardElevation = CardElevation()
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    colors: CardColors? = null,
    elevation: CardElevation? = null,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    emitLayout(currentComposer, CardMeasurePolicy, modifier) { ColumnScopeInstance.content() }
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    colors: CardColors? = null,
    elevation: CardElevation? = null,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    recordClickable(currentComposer, "Card", modifier, enabled, onClick) { ColumnScopeInstance.content() }
}
