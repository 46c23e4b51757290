/*
 * Sets up the app's shared font family and text styles, a wordmark, a bottom navigation bar, two
 * text-input surfaces and a few modifiers. The typography and the wordmark both draw their faces
 * from tabIcons. The navigation bar and both inputs hold no state of their own: the caller
 * supplies the current value or index and gets changes back through callbacks.
 * clickableWithHaptics builds on scaleOnPress, which builds on applyDefaultModifier, and one
 * interaction source is shared so that the same press both shrinks the element and fires the
 * click. withHeight lets a Dp state set the reported height of any element it is applied to.
 */
package app.wallet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Unspecified
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Four fonts are bundled into one family, each tied to a weight, so any text style that names
 * tabIcons picks its face by its fontWeight; typography and rallyTab both rely on this.
 */
val tabIcons = FontFamily(
    listOf(
        Font(2131296258, FontWeight.Z),
        Font(2131296257, FontWeight.d0),
        Font(2131296259, FontWeight.e0),
        Font(2131296256, FontWeight.f0)
    )
)

// Material defaults with the app's font family, weights and spacing applied.
val typography: Typography = Typography().let { base ->
    Typography(
        headlineLarge = base.headlineLarge.copy(
            fontWeight = FontWeight.e0,
            fontFamily = tabIcons,
            letterSpacing = (-0.8).em
        ),
        headlineMedium = base.headlineMedium.copy(
            fontWeight = FontWeight.e0,
            fontFamily = tabIcons,
            letterSpacing = (-0.65).em
        ),
        headlineSmall = base.headlineSmall.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.e0,
            fontFamily = tabIcons,
            letterSpacing = (-0.6).em
        ),
        titleLarge = base.titleLarge.copy(
            fontSize = 22.sp,
            fontWeight = FontWeight.e0,
            fontFamily = tabIcons,
            letterSpacing = (-0.5).em
        ),
        titleMedium = base.titleMedium.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.d0,
            fontFamily = tabIcons,
            letterSpacing = (-0.2).em
        ),
        titleSmall = base.titleSmall.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.d0,
            fontFamily = tabIcons
        ),
        bodyLarge = base.bodyLarge.copy(
            fontSize = 15.sp,
            fontFamily = tabIcons,
            letterSpacing = (-0.18).em,
            lineHeight = 24.sp
        ),
        bodyMedium = base.bodyMedium.copy(
            fontSize = 14.sp,
            fontFamily = tabIcons,
            letterSpacing = (-0.1).em,
            lineHeight = 21.sp
        ),
        bodySmall = base.bodySmall.copy(
            fontSize = 12.sp,
            fontFamily = tabIcons,
            lineHeight = 18.sp
        ),
        labelLarge = base.labelLarge.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.d0,
            fontFamily = tabIcons
        ),
        labelMedium = base.labelMedium.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.d0,
            fontFamily = tabIcons
        ),
        labelSmall = base.labelSmall.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.d0,
            fontFamily = tabIcons
        )
    )
}

@Composable
fun rallyTab() {
    Row(verticalAlignment = Alignment.j0) {
        Text(
            "rally",
            fontSize = 25.sp,
            fontWeight = FontWeight.f0,
            fontFamily = tabIcons,
            letterSpacing = (-1.3).em,
            lineHeight = 30.sp
        )
        // Padding comes before size, so the dot itself stays 5.dp while the spacer takes 7.dp by
        // 10.dp: 2.dp of gap after the text and 5.dp of lift off the row's bottom edge. The
        // background comes after size, so it fills only the 5.dp circle.
        Spacer(
            modifier = Modifier
                .padding(start = 2.dp, bottom = 5.dp)
                .size(5.dp)
                .background(
                    color = DeepLinkActions.dotColor,
                    shape = CircleShape
                )
        )
    }
}

/**
 * The caller owns the selected index and updates it from onSelect, so a tap changes nothing on
 * screen until the caller passes in a new selected value.
 */
@Composable
fun bottomNavBar(selected: Int, onSelect: (Int) -> Unit) {
    // A shorter label is used when the font is scaled up
    val density = LocalDensity.current
    // Drawable ids are matched to labels by position, so icons, selectedIcons and labels must keep
    // the same order and length; a shorter icon list would throw IndexOutOfBoundsException when
    // that index is drawn.
    val icons = listOf(
        2131230930,
        2131230928,
        2131230932,
        0,
        2131230926
    )
    // These are swapped in for the entry at the selected index; the fourth entry is 0 in both
    // lists, so Leaderboard has no icon whether or not it is selected.
    val selectedIcons = listOf(
        2131230931,
        2131230929,
        2131230933,
        0,
        2131230927
    )
    // With a fontScale of 1.5 the second label reads Groups; at exactly 1.3 or below it stays
    // Community, because the test is strictly greater than.
    val labels = listOf(
        "Home",
        if (density.fontScale > 1.3f) "Groups" else "Community",
        "Search",
        "Leaderboard",
        "Profile"
    )

    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.p) {
        Row {
            // Each label yields one item whose index is both compared with selected and passed to
            // onSelect, so index 2 means Search in both directions.
            labels.forEachIndexed { index, label: String ->
                NavigationBarItem(
                    selected = selected == index,
                    onClick = { onSelect(index) },
                    icon = {
                        val resID = if (selected == index) {
                            selectedIcons[index]
                        } else {
                            icons[index]
                        }
                        // An entry without a drawable shows no icon
                        if (resID != 0) {
                            // The Unspecified tint draws the drawable in its own colours instead
                            // of the item's content colour, so the selected and unselected looks
                            // come only from the two id lists.
                            Icon(
                                painter = painterResource(id = resID),
                                tint = Color.Unspecified,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    },
                    label = { Text(label) }
                )
            }
        }
    }
}

/**
 * The caller holds the text and gets each edit through onValue; the label slot is filled only when
 * label is non-null, so passing null leaves the field without a label.
 */
@Composable
fun valueField(
    value: String,
    onValue: (String) -> Unit,
    label: String?,
    modifier: Modifier
) {
    // It is read here so the Done key clears focus from the field, rather than calling back to the
    // caller as valueDialog does.
    val focusManager = LocalFocusManager.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.F
    ) {
        TextField(
            value = value,
            onValueChange = onValue,
            label = label?.let { { Text(it) } },
            singleLine = true,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
    }
}

/**
 * Unlike valueField, the Done key here calls done, and the label is drawn as a heading above the
 * field instead of inside it.
 */
@Composable
fun valueDialog(
    value: String,
    onValue: (String) -> Unit,
    label: String?,
    supportingText: String?,
    timeout: Long,
    done: () -> Unit,
    enabled: Boolean,
    leadingContent: (@Composable () -> Unit)? = null
) {
    Surface(
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.F
    ) {
        Column {
            // The heading appears only when label is non-null.
            label?.let { Text(it) }
            // When enabled is false the field takes no input. leadingContent, when given, becomes
            // the leading icon, and supportingText is wrapped in a Text only when it is non-null.
            TextField(
                value = value,
                onValueChange = onValue,
                enabled = enabled,
                singleLine = true,
                leadingIcon = leadingContent,
                supportingText = supportingText?.let { s -> { Text(s) } },
                keyboardActions = KeyboardActions(onDone = { done() })
            )
        }
    }
}

/**
 * The content is measured with the incoming constraints, but the height reported to the parent
 * comes from the state. For example, content 48px tall with a height of 20.dp at density 2 reports
 * 40px, and the child, placed at the top, extends 8px below.
 */
fun Modifier.withHeight(height: State<Dp>): Modifier {
    // Lays the content out at the height held in the state
    return layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // roundToPx rounds to the nearest pixel, so 10.3.dp at density 2 gives 21px. Because the
        // state is read inside the layout block, a change to it re-runs layout.
        val fixedHeight = height.value.roundToPx()
        layout(placeable.width, fixedHeight) {
            // The child is placed at the top-left, so any surplus height is left empty below it,
            // and any shortfall lets the child extend past the bottom edge.
            placeable.place(0, 0)
        }
    }
}

/**
 * This delegates to a_2.a; scaleOnPress starts from its result before adding its scale layer.
 */
fun Modifier.applyDefaultModifier(): Modifier {
    return androidx.compose.ui.a_2.a(this)
}

@Composable
fun Modifier.scaleOnPress(
    interactionSource: MutableInteractionSource
): Modifier {
    // Each press flips isPressed, and the spring moves the scale from 1 to 0.975, a 2.5% shrink,
    // then back to 1 on release.
    val isPressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        if (isPressed) 0.975f else 1f,
        spring(stiffness = 1100f)
    )

    // graphicsLayer scales around the centre by default without changing the layout size, so
    // neighbouring elements do not move while this one shrinks.
    return applyDefaultModifier().graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

/**
 * The press animation and the click are tied to one interaction source, and the default indication
 * is turned off, so the scale change is the only visual feedback on a press.
 */
@Composable
fun Modifier.clickableWithHaptics(
    onClick: () -> Unit
): Modifier {
    // remember keeps one source across recompositions; a new source on each recomposition would
    // drop the press state in the middle of a gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val haptics = LocalHapticFeedback.current

    // The haptic pulse runs before onClick, so it plays even when onClick navigates away.
    return scaleOnPress(interactionSource).clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        }
    )
}

/** The bottom bar under the name its restartable call (RowClickAction) uses. */
object HomeScreens {
    /** Modifier.applyDefaultModifier as SheetContentLambda2 calls it. */
    @JvmStatic
    fun applyDefaultModifier(modifier: Modifier): Modifier = modifier.applyDefaultModifier()

    /** Compiled form as RowClickAction calls it: (selected, $changed, onSelect, composer). */
    @JvmStatic
    fun BottomNavBar(selected: Int, changed: Int, onSelect: (Int) -> Unit, composer: app.runtime.Composer) = bottomNavBar(selected, onSelect)

    /** Compiled form as HeaderComposable calls it: valueDialog's arguments (content as a restartable lambda), then composer, $changed, $default. */
    @JvmStatic
    fun ValueDialog(value: String, onValue: (String) -> Unit, label: String?, supportingText: String?, timeout: Long, done: () -> Unit, enabled: Boolean,
                    content: ((androidx.compose.runtime.Composer, Int) -> Unit)?, composer: app.runtime.Composer, changed: Int, default: Int) =
        valueDialog(value, onValue, label, supportingText, timeout, done, enabled, content?.let { c -> { c(androidx.compose.runtime.currentComposer, 0) } })
}
