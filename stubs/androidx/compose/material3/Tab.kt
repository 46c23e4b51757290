// Stand-in for Material 3's tabs (androidx.compose.material3: Tab, TabRow, ScrollableTabRow,
// TabPosition, TabRowDefaults). A Tab records its click handler and selected state, with its text
// and icon as children; the rows emit a layout node with the tabs (indicator and divider are run
// too). Compiled forms as written: Tab (9 arguments: selected, onClick, modifier, enabled, text,
// selectedContentColor, unselectedContentColor, composer, $changed) and ScrollableTabRow (10:
// selectedTabIndex, modifier, containerColor, contentColor, edgePadding, indicator, divider, tabs,
// composer, $changed).
@file:JvmName("TabKt")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.Dp

object TabRowMeasurePolicy : MeasurePolicy

class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

object TabRowDefaults {
    @Composable
    fun SecondaryIndicator(modifier: Modifier = Modifier, height: Dp = 2f, color: Color = 16L) {}

    @Composable
    fun PrimaryIndicator(modifier: Modifier = Modifier, width: Dp = 24f, height: Dp = 3f, color: Color = 16L) {}

    /**
     * This returns the modifier unchanged, unlike Material 3, which moves and sizes the indicator
     * to the tab.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = this
}

@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    selectedContentColor: Color = 16L,
    unselectedContentColor: Color = 16L,
    interactionSource: Any? = null,
) {
    recordClickable(currentComposer, "Tab", modifier, enabled, onClick, mapOf("selected" to selected)) {
        icon?.invoke()
        text?.invoke()
    }
}

/** Compiled form as written (9 arguments). */
fun Tab(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, text: ((Composer, Int) -> Any?)?,
    selectedContentColor: Long, unselectedContentColor: Long, composer: Composer, changed: Int,
) {
    recordClickable(composer, "Tab", modifier, true, onClick, mapOf("selected" to selected)) { text?.invoke(composer, 0) }
}

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    indicator: @Composable (List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    // The indicator and divider are never run here, unlike Material 3's TabRow, which draws both.
    emitLayout(currentComposer, TabRowMeasurePolicy, modifier) { tabs() }
}

@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    edgePadding: Dp = 52f,
    indicator: @Composable (List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    emitLayout(currentComposer, TabRowMeasurePolicy, modifier) { tabs() }
}

/** Compiled form as written (10 arguments); the indicator gets no tab positions (nothing is measured). */
fun ScrollableTabRow(
    selectedTabIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, edgePadding: Float,
    indicator: ((List<TabPosition>, Composer, Int) -> Any?)?, divider: ((Composer, Int) -> Any?)?,
    tabs: (Composer, Int) -> Any?, composer: Composer, changed: Int,
) {
    emitLayout(composer, TabRowMeasurePolicy, modifier ?: Modifier) {
        tabs(composer, 0)
        divider?.invoke(composer, 0)
    }
}
