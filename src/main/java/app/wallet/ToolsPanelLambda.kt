/*
 * Packs several Compose callbacks into one two-argument function object whose behaviour is chosen
 * by kind. Each secondary constructor fixes a kind and decides which of first to fourth holds each
 * value. Kinds 0 and 1 emit UI through the composer passed as p1, with p2 as its changed flags: a
 * navigation column with a collapsible tools header, and a search row with a clearable text field.
 * Kinds 2 and 3 are pointer handlers. They take a pointer change plus a drag amount or offset, and
 * turn the position into a clamped index or the nearest history point. The remaining kinds forward
 * their stored values to ResearchScreens.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import org.json.JSONObject

/**
 * Each kind reads first to fourth in its own order, so a constructor's field mapping must match
 * the casts in the matching invoke branch. A mismatch surfaces as a ClassCastException when invoke
 * runs, not at construction.
 */
class ToolsPanelLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Kind 2, the drag handler: scope, points, position and onChange land in first to fourth in
     * parameter order.
     */
    constructor(
        scope: androidx.compose.ui.input.pointer.PointerInputScope,
        points: List<*>,
        position: runtime.MutableFloatValue,
        onChange: androidx.compose.runtime.MutableState<Any?>
    ) : this(2, scope, points, position, onChange)

    /**
     * Takes kind from the caller. Invoke reads these values as kind 0 (primary navigate callback,
     * secondary research JSON, tertiary model, state expanded flag) or as kind 3 (primary points,
     * secondary scope, tertiary selection state, state drag position).
     */
    constructor(state: androidx.compose.runtime.MutableState<Any?>, primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) :
            this(kind, primary, secondary, tertiary, state)

    /**
     * Kind 1, the search row: the callback is stored in first and the hint in fourth, the reverse
     * of the parameter order.
     */
    constructor(hint: String, focus: androidx.compose.ui.focus.FocusManager, query: String, onQueryChange: (Any?) -> Any?) :
            this(1, onQueryChange, focus, query, hint)

    /**
     * Kind 7 has no branch of its own in invoke, so it is handled by the else branch.
     */
    constructor(item: ResearchItem, label: String, onFirst: () -> Any?, onSecond: () -> Any?, flags: Int) :
            this(7, label, onFirst, onSecond, item)

    /**
     * Kind 5: onClose goes to second and onSelect to fourth, so the two swap places relative to
     * the parameters.
     */
    constructor(
        model: ResearchModel,
        onOpen: (Any?) -> Any?,
        onSelect: (Any?) -> Any?,
        onClose: () -> Any?,
        flags: Int
    ) : this(5, onOpen, onClose, model, onSelect)

    /**
     * Kind 6: onOpen and onSelect go first, and model and item move to third and fourth.
     */
    constructor(
        model: ResearchModel,
        item: ResearchItem,
        onOpen: (Any?) -> Any?,
        onSelect: (Any?) -> Any?,
        flags: Int
    ) : this(6, onOpen, onSelect, model, item)

    /**
     * Kind 4: the three-argument onAction callback is kept in fourth and cast back to that
     * function type in invoke.
     */
    constructor(
        research: JSONObject,
        onAction: (Any?, Any?, Any?) -> Any?,
        onDismiss: () -> Any?,
        onConfirm: () -> Any?,
        flags: Int
    ) : this(4, onDismiss, research, onConfirm, onAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // emptyMarker is what rememberedValue yields for a slot never written. Each remember block
        // below compares against it to detect the first composition.
        val emptyModifier = uicore.EmptyModifier.instance
        val emptyMarker = runtime.ComposerMarkers.empty
        when (kind) {
            0 -> {
                val expanded = fourth as androidx.compose.runtime.MutableState<Any?>
                val onNavigate = first as (Any?) -> Any?
                val research = second as JSONObject
                val model = third as ResearchModel
                val composer = p1 as runtime.UiComposer
                val changed = p2 as Int
                // The low two bits of changed decide whether the body runs. When it does not,
                // skipToGroupEnd keeps the earlier output and none of the stored values are read.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = layoutcore.Columns.measurePolicy(
                        layoutcore.Arrangements.top, uicore.Alignments.start, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val columnModifier = modifiers.ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = nodes.NodeSetters.factory
                    // Emits the column node: it is created on first insertion or reused, then
                    // measure policy, locals and modifier are pushed. The key hash is written only
                    // when inserting or when the remembered hash differs, which skips that write
                    // on ordinary recompositions.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setLocals, composer, locals)
                    val setKeyHash = nodes.NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        pointer.KeyHashUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setModifier, composer, columnModifier)
                    // Opens a replace group for the drawer items, closed by end(false) after the
                    // loop. Start and end calls must stay balanced, or later groups are read at
                    // the wrong place.
                    composer.startReplaceGroup(589868849)
                    // Build and cache the wallet icon on first use
                    var walletIcon = icons.IconCache.accountBalanceWallet
                    if (walletIcon == null) {
                        val builder = vector.VectorBuilder(
                            "Outlined.AccountBalanceWallet", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fillType = vector.FillTypes.defaultFillType
                        val black = graphics.Colors.black
                        val fill = graphics.SolidFill(black)
                        val path = paths.PathBuilder(1)
                        // The first subpath traces the outer body with rounded corners. The
                        // second, from 20,9, is a 7 by 6 rectangle: down to 20,15, left to 13,15,
                        // up to 13,9. The third, from 5,19, is the inner outline that wraps that
                        // rectangle.
                        path.moveTo(21.0f, 7.28f)
                        path.verticalLineTo(5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.horizontalLineTo(5.0f)
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineToRelative(-2.28f)
                        path.curveToRelative(0.59f, -0.35f, 1.0f, -0.98f, 1.0f, -1.72f)
                        path.verticalLineTo(9.0f)
                        path.curveToRelative(0.0f, -0.74f, -0.41f, -1.37f, -1.0f, -1.72f)
                        path.close()
                        path.moveTo(20.0f, 9.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(-7.0f)
                        path.verticalLineTo(9.0f)
                        path.horizontalLineToRelative(7.0f)
                        path.close()
                        path.moveTo(5.0f, 19.0f)
                        path.verticalLineTo(5.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(-6.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineTo(5.0f)
                        path.close()
                        vector.VectorBuilder.addPath(builder, path.nodes, fill)
                        val dotFill = graphics.SolidFill(black)
                        // The dot is a circle of radius 1.5 centred on 16,12. It moves to 14.5,12,
                        // then two half-circle arcs of 3 units go right to 17.5,12 and back.
                        val dot = ArrayList<Any>(32)
                        dot.add(vector.MoveTo(16.0f, 12.0f))
                        dot.add(vector.RelativeMoveTo(-1.5f, 0.0f))
                        dot.add(vector.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                        dot.add(vector.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                        vector.VectorBuilder.addPath(builder, dot, dotFill)
                        // Storing the built vector in the cache means later compositions skip the
                        // whole path build. The history icon below follows the same pattern with
                        // IconStore.
                        walletIcon = builder.build()
                        icons.IconCache.accountBalanceWallet = walletIcon
                    }
                    // Label and route are the same string for each item, and only the route goes
                    // into the click lambda.
                    val walletItem = Triple("Wallet", walletIcon, "Wallet")
                    val algorithmsIcon = icons.IconCache.algorithmsIcon()
                    val algorithmsItem = Triple("Algorithms", algorithmsIcon, "Algorithms")
                    // Build and cache the history icon on first use
                    var historyIcon = iconstore.IconStore.history
                    if (historyIcon == null) {
                        val builder = vector.VectorBuilder(
                            "Outlined.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fillType = vector.FillTypes.defaultFillType
                        val black = graphics.Colors.black
                        val fill = graphics.SolidFill(black)
                        val path = paths.PathBuilder(1)
                        // Two closed subpaths. The outer one starts at 13,3 and runs along a
                        // radius-9 arc centred on 13,12. The smaller one starts at 12,8 inside it.
                        path.moveTo(13.0f, 3.0f)
                        path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        path.lineTo(1.0f, 12.0f)
                        path.lineToRelative(3.89f, 3.89f)
                        path.lineToRelative(0.07f, 0.14f)
                        path.lineTo(9.0f, 12.0f)
                        path.lineTo(6.0f, 12.0f)
                        path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                        path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                        path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
                        path.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
                        path.lineToRelative(-1.42f, 1.42f)
                        path.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
                        path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                        path.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
                        path.close()
                        path.moveTo(12.0f, 8.0f)
                        path.verticalLineToRelative(5.0f)
                        path.lineToRelative(4.25f, 2.52f)
                        path.lineToRelative(0.77f, -1.28f)
                        path.lineToRelative(-3.52f, -2.09f)
                        path.lineTo(13.5f, 8.0f)
                        path.close()
                        vector.VectorBuilder.addPath(builder, path.nodes, fill)
                        historyIcon = builder.build()
                        iconstore.IconStore.history = historyIcon
                    }
                    // Each item gets its own remembered click lambda, rebuilt only when onNavigate
                    // or that item's route changed, so unchanged items keep the same instance. The
                    // remembered slots are read in call order, so the list's length and order must
                    // stay the same between compositions.
                    for ((label, icon, route) in listOf(
                        walletItem,
                        algorithmsItem,
                        Triple("Activity", historyIcon, "Activity")
                    )) {
                        // Kotlin's or on Booleans does not short-circuit, so both changed calls
                        // run on every pass and keep their slots aligned.
                        val argsChanged = composer.changed(onNavigate) or composer.changed(route)
                        var onClick = composer.rememberedValue()
                        if (argsChanged || onClick === emptyMarker) {
                            onClick = NavigateLambda(onNavigate, route, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        ToolsComposables.drawerItem(label, icon, onClick as () -> Any?, composer, 0)
                    }
                    // Closes the item group; the column node is still open.
                    composer.end(false)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                    // The toggle lambda is rebuilt only when the expanded state object itself
                    // changes, so the header keeps a stable callback.
                    val expandedChanged = composer.changed(expanded)
                    var onToggle = composer.rememberedValue()
                    if (expandedChanged || onToggle === emptyMarker) {
                        onToggle = text.ToggleLambda(expanded, 4)
                        composer.updateRememberedValue(onToggle)
                    }
                    val rowModifier = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.a_2.c(fillWidth, false, null, null, onToggle as () -> Any?, 15),
                            20.0f, 16.0f
                        ), 24.0f, 0.0f, 2
                    )
                    val centerVertically = uicore.Alignments.centerVertically
                    // A second node, a row with vertically centred children, built with the same
                    // create-or-reuse sequence as the column.
                    val rowPolicy = layoutcore.Rows.measurePolicy(layoutcore.Arrangements.start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowNodeModifier = modifiers.ModifierMaterializer.materialize(composer, rowModifier)
                    val rowFactory = nodes.NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setMeasurePolicy, composer, rowPolicy)
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setLocals, composer, rowLocals)
                    val rowSetKeyHash = nodes.NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        pointer.KeyHashUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setModifier, composer, rowNodeModifier)
                    val toolsIcon = kotlin.jvm.internal.k_2.N()
                    val colorSchemeLocal = material.ThemeLocals.colorScheme
                    material.IconKit.icon(
                        toolsIcon, null, null,
                        (composer.consume(colorSchemeLocal) as material.ColorPalette).onSurfaceVariant, composer, 48, 4
                    )
                    if (!(1.0f > 0.0)) {
                        checks.Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement with weight 1 lets the label take the space left between
                    // the two icons.
                    material.TextKit.text(
                        "More tools",
                        androidx.compose.foundation.layout.d_2.j(LayoutWeightElement(1.0f, true), 14.0f, 0.0f, 2),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131068
                    )
                    // Both the icon and its content description follow expanded.value, which the
                    // toggle lambda receives. The state must hold a Boolean or the cast throws.
                    material.IconKit.icon(
                        if (expanded.value as Boolean) lessicon.ExpandLessIcon.get() else moreicon.ExpandMoreIcon.get(),
                        if (expanded.value as Boolean) "Collapse tools" else "Expand tools",
                        null,
                        (composer.consume(colorSchemeLocal) as material.ColorPalette).onSurfaceVariant, composer, 0, 4
                    )
                    // Closes the row node. The call below and the final end(true) still sit inside
                    // the column.
                    composer.end(true)
                    // Receives the current expanded flag and a ToolsContentLambda built from the
                    // same onNavigate, research and model this branch read.
                    androidx.compose.animation.b_2.b(
                        expanded.value as Boolean, null, null, null, null,
                        lambdas.ComposableLambdas.remember(
                            -425680041, ToolsContentLambda(onNavigate, research, model, 0), composer
                        ),
                        composer, 1572870, 30
                    )
                    // Closes the column node opened at the top of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val hint = fourth as String
                val focus = second as androidx.compose.ui.focus.FocusManager
                val query = third as String
                val onQueryChange = first as (Any?) -> Any?
                val composer = p1 as runtime.UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val rowModifier = androidx.compose.foundation.layout.d_2.k(
                        androidx.compose.foundation.layout.e_2.h(emptyModifier, 48.0f, 0.0f, 2),
                        12.0f, 0.0f, 4.0f, 0.0f, 10
                    )
                    val centerVertically = uicore.Alignments.centerVertically
                    // Row children are spaced 10 apart and vertically centred: the search icon,
                    // the weighted text field, then an optional clear button.
                    val rowPolicy = layoutcore.Rows.measurePolicy(
                        layoutcore.Arrangements.spacedBy(10.0f), centerVertically, composer, 54
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val rowNodeModifier = modifiers.ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = nodes.NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setMeasurePolicy, composer, rowPolicy)
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setLocals, composer, locals)
                    val setKeyHash = nodes.NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        pointer.KeyHashUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    runtime.ComposeHelpers.update(nodes.NodeSetters.setModifier, composer, rowNodeModifier)
                    val searchIcon = buttons.IconButtons.searchIcon()
                    val iconModifier = androidx.compose.foundation.layout.e_2.l(emptyModifier, 18.0f)
                    val colorSchemeLocal = material.ThemeLocals.colorScheme
                    material.IconKit.icon(
                        searchIcon, null, iconModifier,
                        (composer.consume(colorSchemeLocal) as material.ColorPalette).onSurfaceVariant, composer, 432, 0
                    )
                    if (!(1.0f > 0.0)) {
                        checks.Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val fieldModifier = androidx.compose.foundation.layout.e_2.h(
                        LayoutWeightElement(1.0f, true), 44.0f, 0.0f, 2
                    )
                    // The semantics block is keyed on hint, so changing the hint rebuilds only
                    // that block.
                    val hintChanged = composer.changed(hint)
                    var semanticsBlock = composer.rememberedValue()
                    if (hintChanged || semanticsBlock === emptyMarker) {
                        semanticsBlock = semanticslambdas.SemanticsLambda(hint, 12)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticModifier = semantics.SemanticsModifiers.semantics(
                        fieldModifier, false, semanticsBlock as (Any?) -> Any?
                    )
                    // Starts from the theme's bodyLarge style and overrides only its colour, using
                    // onSurface.
                    val textStyle = textstyle.TextStyleSpec.copy(
                        (composer.consume(material.TypographyLocals.typography) as material.TypeScale).bodyLarge,
                        (composer.consume(colorSchemeLocal) as material.ColorPalette).onSurface,
                        0L, null, null, 0L, 0L, null, 16777214
                    )
                    // The cursor is painted with the theme's primary colour as a solid brush.
                    val cursorColor = (composer.consume(colorSchemeLocal) as material.ColorPalette).primary
                    val cursorBrush = graphics.SolidFill(cursorColor)
                    val keyboardSettings = text.KeyboardSettings(0, 0, 3, 119)
                    // changedInstance compares the focus manager by identity, so a new manager
                    // instance yields a new done handler.
                    val focusChanged = composer.changedInstance(focus)
                    var onDone = composer.rememberedValue()
                    if (focusChanged || onDone === emptyMarker) {
                        onDone = keyboardlambdas.KeyboardLambda(9, focus)
                        composer.updateRememberedValue(onDone)
                    }
                    val doneAction = onDone as (Any?) -> Any?
                    text.TextFields.basicTextField(
                        query, onQueryChange, semanticModifier, false, textStyle, keyboardSettings,
                        text.KeyboardHandlers(null, doneAction, 47), true, 0, 0, null, null, null,
                        cursorBrush,
                        lambdas.ComposableLambdas.remember(218914791, decorations.DecorationLambda(4, query, hint), composer),
                        composer, 102236160, 15896
                    )
                    // The two branches open replace groups with different keys, so the composer
                    // can tell whether the clear button was present last time. Both branches are
                    // closed by the end(false) below.
                    if (query.length > 0) {
                        composer.startReplaceGroup(1493421256)
                        val callbackChanged = composer.changed(onQueryChange)
                        var onClear = composer.rememberedValue()
                        if (callbackChanged || onClear === emptyMarker) {
                            // ClearQueryLambda captures onQueryChange and is rebuilt whenever that
                            // callback changes.
                            onClear = ClearQueryLambda(6, onQueryChange)
                            composer.updateRememberedValue(onClear)
                        }
                        buttons.IconButtons.iconButton(
                            onClear as () -> Any?, null, false, null, ToolsComposables.clearIconContent,
                            composer, 196608, 30
                        )
                    } else {
                        composer.startReplaceGroup(-956094850)
                    }
                    composer.end(false)
                    // Closes the row node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scope = first as androidx.compose.ui.input.pointer.PointerInputScope
                val points = second as List<*>
                val position = third as runtime.MutableFloatValue
                val onChange = fourth as androidx.compose.runtime.MutableState<Any?>
                val change = p1 as pointer.PointerChange
                val dragAmount = p2 as Float
                // The change is consumed before the position moves, so other pointer handlers see
                // it as used.
                change.consume()
                val current = position.getFloatValue()
                // The drag is divided by the width held in the upper 32 bits of boundsSize and
                // scaled by 48. For example, width 960 and drag 40 add 40 / 960 * 48 = 2.0 to the
                // current position.
                val target = dragAmount / ((scope as pointer.PointerScopeImpl).boundsSize shr 32).toInt() * 48 + current
                val lastIndex = points.size - 1
                // Clamped to 0..lastIndex. An empty list gives lastIndex -1, which is raised to 0
                // so the range stays valid.
                position.setFloatValue(target.coerceIn(0.0f, (if (lastIndex < 0) 0 else lastIndex).toFloat()))
                (onChange.value as (Any?) -> Any?).invoke(null)
                return Unit
            }
            3 -> {
                val dragPosition = fourth as androidx.compose.runtime.MutableState<Any?>
                val points = first as List<HistoryPoint>
                val scope = second as androidx.compose.ui.input.pointer.PointerInputScope
                val onSelect = third as androidx.compose.runtime.MutableState<Any?>
                val change = p1 as pointer.PointerChange
                val offset = p2 as androidx.compose.ui.geometry.Offset
                change.consume()
                // position is a packed Offset whose upper 32 bits hold x as float bits. Dividing x
                // by the width gives a fraction, clamped to 0..1 below.
                val position = change.position
                // The raw position is stored into dragPosition before the nearest point is chosen.
                dragPosition.value = androidx.compose.ui.geometry.Offset(position)
                val select = onSelect.value as (Any?) -> Any?
                val fraction = Float.fromBits((position shr 32).toInt()) /
                        ((scope as pointer.PointerScopeImpl).boundsSize shr 32).toInt()
                // An empty list throws IllegalArgumentException here, before first() or last() are
                // used.
                require(points.isNotEmpty())
                val start = points.first().timestamp
                // points must be in ascending timestamp order for the span and binarySearch to
                // hold; ResearchSorter kind 5 gives that order.
                val span: Float = (points.last().timestamp - points.first().timestamp).toFloat()
                val targetTime = start + (fraction.coerceIn(0.0f, 1.0f) * span).toLong()
                val index = points.binarySearch { compareValues(it.timestamp, targetTime) }
                // Pick the point closest in time to the drag position
                val nearest: HistoryPoint
                if (index >= 0) {
                    nearest = points[index]
                } else {
                    // binarySearch returns -(insertion) - 1 when no timestamp matches. For
                    // example, with timestamps 100, 200 and 400 and fraction 0.6, span 300 gives
                    // target 280. The result is -3, so insertion is 2, and 280 - 200 = 80 <= 400 -
                    // 280 = 120 picks the point at 200. An exact tie also goes to the earlier
                    // point.
                    val insertion = -index - 1
                    // Guards both ends, so before and insertion each index an existing point.
                    nearest = if (insertion == 0) {
                        points.first()
                    } else if (insertion == points.size) {
                        points.last()
                    } else {
                        val before = insertion - 1
                        if (targetTime - points[before].timestamp <= points[insertion].timestamp - targetTime) {
                            points[before]
                        } else {
                            points[insertion]
                        }
                    }
                }
                // select is read from its state at event time and receives the chosen
                // HistoryPoint.
                select.invoke(nearest)
                return Unit
            }
            4 -> {
                val research = second as JSONObject
                val onAction = fourth as (Any?, Any?, Any?) -> Any?
                val onDismiss = first as () -> Any?
                val onConfirm = third as () -> Any?
                val composer = p1 as runtime.UiComposer
                // This branch, like the three below it, ignores p2 and passes a fixed value
                // through updateChangedFlags instead of the caller's flags.
                ResearchScreens.resultCard(
                    research, onAction, onDismiss, onConfirm, composer, runtime.ComposeHelpers.updateChangedFlags(3073)
                )
                return Unit
            }
            5 -> {
                val model = third as ResearchModel
                val onOpen = first as (Any?) -> Any?
                val onSelect = fourth as (Any?) -> Any?
                val onClose = second as () -> Any?
                val composer = p1 as runtime.UiComposer
                // Hands the model and the three callbacks back to ResearchScreens.toolsSheet in
                // its parameter order.
                ResearchScreens.toolsSheet(
                    model, onOpen, onSelect, onClose, composer, runtime.ComposeHelpers.updateChangedFlags(385)
                )
                return Unit
            }
            6 -> {
                val model = third as ResearchModel
                val item = fourth as ResearchItem
                val onOpen = first as (Any?) -> Any?
                val onSelect = second as (Any?) -> Any?
                val composer = p1 as runtime.UiComposer
                // Forwards the model, item and both callbacks to ResearchScreens.itemDetails.
                ResearchScreens.itemDetails(
                    model, item, onOpen, onSelect, composer, runtime.ComposeHelpers.updateChangedFlags(1)
                )
                return Unit
            }
            else -> {
                // Reached for kind 7 and for any kind outside 0 to 6. Values stored under another
                // mapping fail these casts.
                val item = fourth as ResearchItem
                val label = first as String
                val onFirst = second as () -> Any?
                val onSecond = third as () -> Any?
                val composer = p1 as runtime.UiComposer
                ResearchScreens.itemActions(
                    item, label, onFirst, onSecond, composer, runtime.ComposeHelpers.updateChangedFlags(1)
                )
                return Unit
            }
        }
    }
}
