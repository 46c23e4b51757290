// Stand-in for Material 3's Scaffold, top app bar and navigation containers
// (androidx.compose.material3: Scaffold, TopAppBar, CenterAlignedTopAppBar, TopAppBarColors,
// TopAppBarDefaults, NavigationBar, NavigationBarItem, NavigationRail, NavigationRailItem,
// FloatingActionButton). Containers emit layout nodes holding their slots in reading order; items
// record their click handler and selected state. The Scaffold's content gets zero padding.
// Compiled TopAppBar as written (9 arguments): (title, modifier, navigationIcon, actions,
// expandedHeight, windowInsets, colors, composer, $changed).
@file:JvmName("ScaffoldKt")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.Dp

object ScaffoldMeasurePolicy : MeasurePolicy
object TopAppBarMeasurePolicy : MeasurePolicy
object NavigationBarMeasurePolicy : MeasurePolicy
object NavigationRailMeasurePolicy : MeasurePolicy

@JvmInline
value class FabPosition(val value: Int) {
    companion object {
        val Start = FabPosition(0)
        val Center = FabPosition(1)
        val End = FabPosition(2)
        val EndOverlay = FabPosition(3)
    }
}

/**
 * Only modifier and the slots are used here; floatingActionButtonPosition, containerColor,
 * contentColor and contentWindowInsets are ignored, whereas the library's Scaffold places the
 * button by that position, paints the container color and pads for the insets.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = 16L,
    contentWindowInsets: WindowInsets? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    emitLayout(currentComposer, ScaffoldMeasurePolicy, modifier) {
        topBar()
        // The library's Scaffold measures the top bar, bottom bar and insets and passes the
        // resulting padding to content. Here content always gets the same value, whatever the bars
        // hold. The slots also run in this fixed order inside one node instead of the button and
        // snackbar being placed over the content.
        content(PaddingValuesImpl())
        bottomBar()
        floatingActionButton()
        snackbarHost()
    }
}

open class TopAppBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color,
) {
    fun copy(
        containerColor: Color = this.containerColor,
        scrolledContainerColor: Color = this.scrolledContainerColor,
        navigationIconContentColor: Color = this.navigationIconContentColor,
        titleContentColor: Color = this.titleContentColor,
        actionIconContentColor: Color = this.actionIconContentColor,
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)
}

object TopAppBarDefaults {
    /** TopAppBarExpandedHeight (64dp). */
    @JvmStatic val TopAppBarExpandedHeight: Dp = 64f

    @Composable
    fun topAppBarColors(
        containerColor: Color = 16L,
        scrolledContainerColor: Color = 16L,
        navigationIconContentColor: Color = 16L,
        titleContentColor: Color = 16L,
        actionIconContentColor: Color = 16L,
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets? = null,
    colors: TopAppBarColors? = null,
    scrollBehavior: Any? = null,
) {
    // expandedHeight, windowInsets, colors and scrollBehavior are ignored. The library's bar uses
    // them for its height, inset padding, container and content colors and scroll-driven collapse.
    emitLayout(currentComposer, TopAppBarMeasurePolicy, modifier) {
        navigationIcon()
        title()
        RowScopeInstance.actions()
    }
}

/**
 * This forwards unchanged to TopAppBar, so nothing marks the title as centered. The library's
 * CenterAlignedTopAppBar centers the title horizontally.
 */
@Composable
fun CenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets? = null,
    colors: TopAppBarColors? = null,
    scrollBehavior: Any? = null,
) = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)

/** Compiled form as written (9 arguments). */
fun TopAppBar(
    title: (Composer, Int) -> Any?, modifier: Modifier?, navigationIcon: (Composer, Int) -> Any?,
    actions: (RowScope, Composer, Int) -> Any?, expandedHeight: Float, windowInsets: Any?, colors: TopAppBarColors?,
    composer: Composer, changed: Int,
) {
    emitLayout(composer, TopAppBarMeasurePolicy, modifier ?: Modifier) {
        navigationIcon(composer, 0)
        title(composer, 0)
        actions(RowScopeInstance, composer, 0)
    }
}

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    tonalElevation: Dp = 0f,
    windowInsets: WindowInsets? = null,
    content: @Composable RowScope.() -> Unit,
) {
    emitLayout(currentComposer, NavigationBarMeasurePolicy, modifier) { RowScopeInstance.content() }
}

@Composable
fun RowScope.NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
) {
    recordClickable(currentComposer, "NavigationBarItem", modifier, enabled, onClick, mapOf("selected" to selected)) {
        icon()
        if (label != null && (alwaysShowLabel || selected)) label()
    }
}

/** NavigationBarItem outside a RowScope receiver (as the app's own bars call it). */
@Composable
fun NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
) = RowScopeInstance.NavigationBarItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors, interactionSource)

@Composable
fun NavigationRail(
    modifier: Modifier = Modifier,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    header: @Composable (ColumnScope.() -> Unit)? = null,
    windowInsets: WindowInsets? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    emitLayout(currentComposer, NavigationRailMeasurePolicy, modifier) {
        header?.invoke(ColumnScopeInstance)
        ColumnScopeInstance.content()
    }
}

@Composable
fun NavigationRailItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
) {
    recordClickable(currentComposer, "NavigationRailItem", modifier, enabled, onClick, mapOf("selected" to selected)) {
        icon()
        if (label != null && (alwaysShowLabel || selected)) label()
    }
}

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    content: @Composable () -> Unit,
) {
    recordClickable(currentComposer, "FloatingActionButton", modifier, true, onClick) { content() }
}

