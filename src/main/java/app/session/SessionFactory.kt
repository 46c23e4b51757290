/*
 * Packs many three-argument callbacks into one Function3 class. The integer passed at construction
 * picks which body runs, and the two captured values are cast to whatever that body needs. Most
 * bodies emit wallet screen pieces through a RuntimeComposer: buttons, retry rows, a text field
 * decoration, asset and feed pickers and a token card that adapts to width. Each of these runs
 * behind a skip check on the incoming flags and keeps its click callbacks in remembered slots. One
 * body picks a pager settle target from fling velocity, one forwards to a channel helper, and the
 * fallback turns pointer drags into deltas for a lazily started loop. Every capture and argument
 * is cast with as, so an index paired with the wrong captured types throws when invoked.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import arrowicons.ArrowIcon
import buttons.IconButtons
import checks.Preconditions
import dropdownicons.ChevronIcon
import feedicons.FeedIcon
import fonts.FontWeights
import gestures.DragDelta
import gestures.DragEventLoop
import gestures.FeedSession
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lambdas.ComposableLambdaMemo
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowContentScope
import layout.RowPolicies
import layout.SpacerLayout
import layout.WeightModifiers
import material.ClickableButtons
import material.IconViews
import material.Palette
import material.PaletteLocal
import material.TextFields
import material.TextViews
import material.TypeScale
import material.TypeScaleLocal
import motion.VelocityRecorder
import node.NodeOps
import org.json.JSONObject
import pager.isBeyond
import pager.offset
import platform.PlatformLocals
import pointer.KeyHashes
import pointer.PointerEvent
import runtime.ComposerSlots
import runtime.NodeUpdater
import runtime.RuntimeComposer
import shapes.CornerShapes
import snapping.FlingThresholds
import textinput.KeyboardSettings
import textinput.StateCallback
import textinput.StateValueCallback
import tracking.ChannelState
import units.ModifierMaterializer
import units.ScreenDensity
import units.TextUnits
import wallet.DeepLinkActions
import wallet.FeedScreenState
import app.wallet.IncrementAction
import wallet.ItemAction
import app.wallet.JsonUtils
import wallet.ListContent
import wallet.MarketToken
import wallet.MiniApp
import wallet.TokenUiState
import app.wallet.TradeSideAction
import wallet.ViewModelAction
import wallet.WalletItem
import wallet.WalletLambdas
import app.wallet.WalletViewModel

/**
 * Holds the body index and the two values read by every branch of invoke. What each capture means
 * depends entirely on lambdaIndex: index 4 expects two Strings, index 7 a MarketToken and a
 * (String) -> Unit, and the fallback a FeedSession and a ChannelState.
 */
class SessionFactory(
    val lambdaIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws a button padded 16dp on each side whose click calls onSelect with the captured item.
     * p1 is never read here; p2 is the composer and p3 the change flags.
     */
    private fun predictButtonItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val onSelect = firstCapture as (WalletItem) -> Unit
        val item = secondCapture as WalletItem
        val composer = p2 as RuntimeComposer
        val flags = p3 as Int
        // The skip check receives flags and 1 and whether flags and 0x11 differ from 16. Flags 16
        // pass 0 and false, flags 17 pass 1 and true, and flags 0 pass 0 and true. When
        // shouldExecute returns false, skipToGroupEnd stands in for the whole body.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // Uses or rather than ||, so both changed and changedInstance are called on every
            // pass. The click action is rebuilt when either the callback or the item differs, or
            // when the slot still holds the empty marker.
            val changed = composer.changed(onSelect) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (changed || onClick === ComposerSlots.empty) {
                onClick = ItemAction(onSelect, item, 1)
                composer.updateRememberedValue(onClick)
            }
            // The button content is the shared WalletLambdas.primaryButtonContent, and the
            // trailing integers are handed on unchanged. Only onClick and the padding depend on
            // this item.
            ClickableButtons.button(
                onClick as () -> Unit, Modifier.padding(horizontal = 16.dp), false, null, null,
                null, WalletLambdas.primaryButtonContent, composer, 805306416, 508,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits one text label for an order button. Prediction tokens always read "Predict price".
     * Other tokens show the order's "state" field, read with "" as the fallback argument, after a
     * character swap.
     */
    private fun stateLabelButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val token = firstCapture as MarketToken
        val order = secondCapture as JSONObject
        val composer = p2 as RuntimeComposer
        val flags = p3 as Int
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val label: String
            if (token.isPrediction()) {
                label = "Predict price"
            } else {
                val state = JsonUtils.string(order, "state", "")
                // replace swaps every underscore, not just the first, so "partially_filled"
                // becomes "partially filled" and "open_long_order" becomes "open long order".
                label = state.replace('_', ' ')
            }
            TextViews.text(
                label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Fills a row describing the asset chosen for sending. With an asset, it shows a logo of size
     * 28, the symbol taking the leftover width and a formatted amount capped at 120dp wide. With
     * no asset, it shows a status line instead. A spacer and an expand chevron follow in both
     * cases, so the row always ends with the same two items.
     */
    private fun assetSummaryButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val asset = firstCapture as JSONObject?
        val screenState = secondCapture as FeedScreenState
        val rowScope = p1 as RowContentScope
        val composer = p2 as RuntimeComposer
        var flags = p3 as Int
        // When neither bit 2 nor bit 4 is set, the row scope's change state is folded in: 4 if it
        // changed, 2 if not. Flags 16 with an unchanged scope become 18, and 18 and 0x13 is 18, so
        // the check gets 0 and false. Flags 16 with a changed scope become 20, and 20 and 0x13 is
        // 16, so it gets 0 and true.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(rowScope)) 4 else 2
        }
        val execute = composer.shouldExecute(flags and 1, (flags and 0x13) != 18)
        if (execute) {
            // shown records which branch ran: null after the empty group for a missing asset, Unit
            // after the asset content. It then selects whether the status text group is filled.
            val shown: Unit?
            if (asset == null) {
                // Each branch opens a replace group under its own key and closes it with
                // endGroup(false), so group nesting stays balanced whichever branch runs.
                composer.startReplaceGroup(78376948)
                composer.endGroup(false)
                shown = null
            } else {
                composer.startReplaceGroup(78376949)
                // optJSONObject yields null for a missing or non-object "token" entry, and an
                // empty JSONObject takes its place. The symbol lookup is then made against that
                // empty object, with the asset's own "asset" value passed as the fallback
                // argument.
                val token = asset.optJSONObject("token") ?: JSONObject()
                val logoUrl = JsonUtils.assetUrl(JsonUtils.string(token, "logoURI", ""))
                val assetName = JsonUtils.string(asset, "asset", "")
                val symbol = JsonUtils.string(token, "symbol", assetName)
                // The logo URL is built from the token's "logoURI" through JsonUtils.assetUrl, and
                // the symbol goes along as the image's text argument.
                DeepLinkActions.remoteImage(logoUrl, symbol, 28, false, null, null, null, null, composer, 384, 248)
                val labelAssetName = JsonUtils.string(asset, "asset", "")
                val labelSymbol = JsonUtils.string(token, "symbol", labelAssetName)
                TextViews.text(
                    labelSymbol, rowScope.weighted(Modifier, true).padding(horizontal = 12.dp), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068,
                )
                val amount = JsonUtils.string(asset, "amount", "")
                // The raw "amount" string passes through JsonUtils.formatAmount before display.
                // The widthIn limit keeps a long figure from pushing the chevron out of the row.
                TextViews.text(
                    JsonUtils.formatAmount(amount), Modifier.widthIn(max = 120.dp), 0L, 0L, null, null,
                    0L, null, 0L, 2, false, 1, 0, null, composer, 48, 3120, 120828,
                )
                composer.endGroup(false)
                shown = Unit
            }
            if (shown == null) {
                composer.startReplaceGroup(418181332)
                // The status text reads the screen's assetsJson. "No assets to send" appears only
                // when that JSON exists and its refreshing flag is false. Because optBoolean
                // reports false for a missing key, JSON without "refreshing" also shows "No assets
                // to send". A null assetsJson, or refreshing set to true, shows "Loading assets…".
                val assets = screenState.assetsJson
                TextViews.text(
                    if (assets != null && !assets.optBoolean("refreshing")) "No assets to send" else "Loading assets\u2026",
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
            } else {
                // When an asset was drawn, this group opens empty, so the single endGroup after
                // the if closes a group on both paths.
                composer.startReplaceGroup(418170110)
            }
            composer.endGroup(false)
            // The spacer and chevron sit outside both groups and are emitted on every executed
            // pass.
            SpacerLayout.spacer(composer, Modifier.width(8.dp))
            IconViews.icon(ChevronIcon.expand(), null, Modifier.size(18.dp), 0L, composer, 432, 8)
            return Unit
        }
        composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Draws one mini-app row: the app's icon at size 24, a 12dp gap, and the title weighted to
     * fill the remaining width. A muted "Installed" label in the label text style follows only
     * when the view model's installed collection includes this app.
     */
    private fun installedStatusButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val app = firstCapture as MiniApp
        val viewModel = secondCapture as WalletViewModel
        val rowScope = p1 as RowContentScope
        val composer = p2 as RuntimeComposer
        var flags = p3 as Int
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(rowScope)) 4 else 2
        }
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            // The icon path is appended to a fixed "/assets/" prefix before JsonUtils.assetUrl, so
            // an iconPath of "swap.png" is requested as "/assets/swap.png". The title doubles as
            // the image's text argument.
            val iconPath = app.iconPath
            val title = app.title
            DeepLinkActions.remoteImage(
                JsonUtils.assetUrl("/assets/" + iconPath), title, 24, false, null, null, null, null, composer, 3456, 240,
            )
            SpacerLayout.spacer(composer, Modifier.width(12.dp))
            TextViews.text(
                title, rowScope.weighted(Modifier, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                composer, 0, 3072, 122876,
            )
            // viewModel.state is read during this pass, so the Installed label follows whatever
            // installed holds at that moment.
            val appState = viewModel.state
            if (appState.installed.includes(app)) {
                composer.startReplaceGroup(-188163455)
                // The label style and muted colour come from the TypeScaleLocal and PaletteLocal
                // locals through composer.consume, so they follow the surrounding theme rather
                // than fixed values.
                val labelStyle = (composer.consume(TypeScaleLocal.current) as TypeScale).label
                TextViews.text(
                    "Installed", null, (composer.consume(PaletteLocal.current) as Palette).mutedText, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0, 65530,
                )
            } else {
                composer.startReplaceGroup(-192618899)
            }
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Builds the header row directly as a reusable layout node. A row policy centres children
     * vertically, and the children are the "Wallet" heading, a settings button and an add icon
     * button. All three stay children of that node until endGroup(true) closes it.
     */
    private fun walletHeaderItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val viewModel = firstCapture as WalletViewModel
        val counter = secondCapture as MutableIntState
        val composer = p2 as RuntimeComposer
        val flags = p3 as Int
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val centerVertically = Alignment.CenterVertically
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.compositeKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, Modifier)
            val factory = NodeOps.constructor
            // Node setup runs in a fixed order. The key hash, current locals and materialized
            // modifier are gathered first. A reusable node is then started, created when the
            // composer is inserting and reused otherwise. Finally the measure policy, locals, key
            // hash and modifier are set, in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeOps.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(NodeOps.setLocals, composer, locals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is pushed only when inserting or when the remembered value differs from
            // the current hash, so an unchanged node skips that update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeOps.setModifier, composer, materialized)
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement(1.0f, true) gives the heading weight 1 with fill. The two
            // buttons keep their own size and the heading takes the rest of the row. The heading
            // style comes from the theme's TypeScale.
            TextViews.text(
                "Wallet", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(TypeScaleLocal.current) as TypeScale).heading, composer, 6, 0, 65532,
            )
            // The settings action is rebuilt only when the view model instance changes or its slot
            // is empty. The button content is the shared WalletLambdas.headerButtonContent.
            val changed = composer.changedInstance(viewModel)
            var onSettings = composer.rememberedValue()
            val empty = ComposerSlots.empty
            if (changed || onSettings === empty) {
                onSettings = ViewModelAction(viewModel, 20)
                composer.updateRememberedValue(onSettings)
            }
            ClickableButtons.button(
                onSettings as () -> Unit, null, false, null, null, null, WalletLambdas.headerButtonContent,
                composer, 805306368, 510,
            )
            // onAdd is created only when its slot holds the empty marker, with no change check on
            // counter. The first IncrementAction built is reused on every later pass.
            var onAdd = composer.rememberedValue()
            if (onAdd === empty) {
                onAdd = IncrementAction(counter, 6)
                composer.updateRememberedValue(onAdd)
            }
            IconButtons.iconButton(onAdd as () -> Unit, null, false, null, WalletLambdas.headerIconContent, composer, 196614, 30)
            // endGroup(true) pairs with startReusableNode. Throughout this class, endGroup(false)
            // pairs with startReplaceGroup, and that pairing must be kept when adding branches.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on lambdaIndex. Indices 0 to 15 each run a fixed body, and any other value,
     * including negatives, runs the drag handler in the final else. p1, p2 and p3 change meaning
     * per index. Composable bodies take p2 as the composer and p3 as change flags, index 0 takes
     * all three as floats, and the fallback takes pointer events and an offset.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // ComposerSlots.empty marks a slot with nothing remembered yet. Every remember step below
        // compares against it with ===, so a first pass always builds and stores its callback.
        val empty = ComposerSlots.empty
        return when (lambdaIndex) {
            // Chooses where a pager settles after a release. The result is always one of the two
            // candidates, p2 (position) or p3 (delta), never a blend of them.
            0 -> {
                val state = firstCapture as SwipeState
                val layoutDirection = secondCapture as LayoutDirection
                val velocity = p1 as Float
                val position = p2 as Float
                val delta = p3 as Float
                val pastThreshold = state.isBeyond(velocity)
                // Forward means vertical orientation or a left-to-right layout. In a horizontal
                // right-to-left pager, isBeyond's answer is inverted, so the same fling picks the
                // opposite candidate.
                val forward = state.layout().orientation == androidx.compose.foundation.gestures.Orientation.Vertical || layoutDirection == LayoutDirection.Ltr
                val forwardFinal = if (forward) pastThreshold else !pastThreshold
                val total = state.layout().count
                // pageWhole is the scroll offset in page units, and an empty pager gives 0 without
                // dividing. Offset 1300 on a 1000px page gives 1.3 and partial 0.3. Offset -1700
                // gives -1.7; toInt truncates toward zero to -1, so partial is -0.7, which abs
                // later treats as 0.7.
                val pageWhole = if (total == 0) 0f else {
                    val off = state.offset()
                    off / state.size()
                }
                val partial = pageWhole - pageWhole.toInt()
                // Speeds below FlingThresholds.minVelocity, converted to pixels through the
                // state's density, count as no fling (0). A faster positive velocity is 1, and any
                // faster negative one is 2. In those two cases the sign alone decides the result.
                val direction = if (abs(velocity) < state.density.toPx(FlingThresholds.minVelocity)) 0
                    else if (velocity > 0) 1 else 2
                when (direction) {
                    0 -> {
                        // For a slow release with more than half a page scrolled, forwardFinal
                        // decides: delta when true, position when false.
                        if (abs(partial) > 0.5f) {
                            if (forwardFinal) delta else position
                        } else {
                            // Otherwise the threshold is the smaller of PageThresholds.positional
                            // in pixels and half a page, taken as a fraction of the page. With a
                            // 1000px page and a positional value of 56px, it is 0.056. With an
                            // 80px page, half a page (40px) is smaller, giving 0.5.
                            val threshold = min(
                                state.density.toPx(PageThresholds.positional),
                                state.size() / 2.0f
                            ) / state.size()
                            // This test uses the whole page offset, not partial, so any offset of
                            // a full page or more passes it, since the threshold is at most 0.5.
                            // Passing flips the half-page choice: forwardFinal now selects
                            // position. Below the threshold, the candidate with the smaller
                            // magnitude wins, so position -0.2 against delta 0.5 gives -0.2.
                            if (abs(pageWhole) >= abs(threshold)) {
                                if (forwardFinal) position else delta
                            } else {
                                if (abs(position) < abs(delta)) position else delta
                            }
                        }
                    }
                    // A clear fling ignores page fractions: a positive direction returns delta and
                    // a negative one returns position.
                    1 -> delta
                    2 -> position
                    else -> 0f
                }
            }
            // Shows a retry row for market activity with the token state's marketError as its
            // message. The Retry action is cached and rebuilt only when the view model instance
            // changes.
            1 -> {
                val state = firstCapture as TokenUiState
                val viewModel = secondCapture as WalletViewModel
                val composer = p2 as RuntimeComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val error = state.marketError
                    val changed = composer.changedInstance(viewModel)
                    var onRetry = composer.rememberedValue()
                    if (changed || onRetry === empty) {
                        onRetry = ViewModelAction(viewModel, 1)
                        composer.updateRememberedValue(onRetry)
                    }
                    DeepLinkActions.retryRow("Activity unavailable", error, "Retry", onRetry as () -> Unit, composer, 390, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a button whose click goes to a StateCallback over the captured MutableState.
            // Its content is a remembered lambda built over the captured list.
            2 -> {
                val state = firstCapture as MutableState<*>
                val list = secondCapture as List<*>
                val composer = p2 as RuntimeComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Only changed(state) decides whether the click action is rebuilt, so a new
                    // list alone keeps the existing StateCallback.
                    val changed = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = StateCallback(state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    ClickableButtons.button(
                        onClick as () -> Unit, null, false, null, null, null,
                        ComposableLambdaMemo.rememberLambda(-1904717255, ListContent(1, list), composer),
                        composer, 805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Retry row for algorithms. A null error value is shown as an empty message instead of
            // failing the String cast.
            3 -> {
                val errorState = firstCapture as MutableState<*>
                val counter = secondCapture as MutableIntState
                val composer = p2 as RuntimeComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val value = errorState.value as String?
                    val error = value ?: ""
                    // The increment action on counter is built only for an empty slot, then reused
                    // on every later pass.
                    var onRetry = composer.rememberedValue()
                    if (onRetry === empty) {
                        onRetry = IncrementAction(counter, 0)
                        composer.updateRememberedValue(onRetry)
                    }
                    DeepLinkActions.retryRow("Algorithms unavailable", error, "Retry", onRetry as () -> Unit, composer, 3462, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Decoration for a text field. A box node aligned TopStart holds a muted 14sp
            // placeholder, but only while value is empty. The inner field passed in as p1 follows
            // the placeholder.
            4 -> {
                val value = firstCapture as String
                val placeholder = secondCapture as String
                val innerTextField = p1 as (RuntimeComposer, Int) -> Unit
                val composer = p2 as RuntimeComposer
                var flags = p3 as Int
                // Here the change bit comes from changedInstance on the inner field lambda. Later,
                // flags and 0xe hands only bits 1 to 3 on to that lambda; flags 21, with bits 0, 2
                // and 4 set, pass 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, Modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeOps.setMeasurePolicy, composer, boxPolicy)
                    NodeUpdater.set(NodeOps.setLocals, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeOps.setModifier, composer, materialized)
                    // A zero length picks the placeholder group. Any typed character, even a
                    // single space, selects the empty group and hides the placeholder.
                    if (value.length == 0) {
                        composer.startReplaceGroup(356035510)
                        val fontSize = TextUnits.sp(14)
                        TextViews.text(
                            placeholder, null, (composer.consume(PaletteLocal.current) as Palette).mutedText, fontSize,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                        )
                    } else {
                        composer.startReplaceGroup(348660641)
                    }
                    composer.endGroup(false)
                    // innerTextField is invoked before endGroup(true) closes the box, so the field
                    // is emitted as the box's child after the placeholder.
                    innerTextField(composer, flags and 0xe)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Emits an outlined amount field bound to textState. There is no skip check, so it is
            // emitted on every invocation.
            5 -> {
                val textState = firstCapture as MutableState<*>
                val screenState = secondCapture as State<*>
                val composer = p2 as RuntimeComposer
                // The value is cast to a non-null String, so a null in textState throws here.
                val value = textState.value as String
                val fillWidth = Modifier.fillMaxWidth()
                // The field is enabled only while the screen state's request is not active. Typing
                // during an active request is refused by disabling the field rather than by
                // ignoring input.
                val enabled = !(screenState.value as FeedScreenState).request.isActive()
                val keyboard = KeyboardSettings(0, 9, 0, 123)
                val shape = CornerShapes.rounded(16)
                // The value-change callback is a StateValueCallback over textState, rebuilt when
                // textState changes or its slot is empty.
                val changed = composer.changed(textState)
                var onValueChange = composer.rememberedValue()
                if (changed || onValueChange === empty) {
                    onValueChange = StateValueCallback(textState, 22)
                    composer.updateRememberedValue(onValueChange)
                }
                TextFields.outlinedTextField(
                    value, onValueChange as (String) -> Unit, fillWidth, enabled, null, JsonUtils.amountFieldStyle,
                    null, null, null, null, keyboard, null, true, 0, 0, shape, null, composer, 1573248, 12779520, 6127536,
                )
                Unit
            }
            // Button label for the trade action. "prediction" mode always reads "Predict price".
            // Otherwise a side of "buy" gives "Buy / Long" in perps mode and "Buy" elsewhere. Any
            // other side value, including null, gives "Sell / Short" in perps mode and "Sell"
            // elsewhere.
            6 -> {
                val token = firstCapture as MarketToken
                val sideState = secondCapture as MutableState<*>
                val composer = p2 as RuntimeComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val mode = token.mode
                    TextViews.text(
                        if (mode == "prediction") "Predict price"
                        else if (sideState.value == "buy") { if (mode == "perps") "Buy / Long" else "Buy" }
                        else if (mode == "perps") "Sell / Short" else "Sell",
                        null, 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038,
                    )
                    // The bold label is followed by an 8dp gap and a forward arrow of size 18.
                    SpacerLayout.spacer(composer, Modifier.width(8.dp))
                    IconViews.icon(ArrowIcon.forward(), null, Modifier.size(18.dp), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Token card that adapts to the maximum width of its BoxWithConstraints scope. Below
            // 340dp it lays out two weighted columns in a row. At 340dp and wider it uses one
            // centred column whose sizes depend on compact.
            7 -> {
                val token = firstCapture as MarketToken
                val onSide = secondCapture as (String) -> Unit
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as RuntimeComposer
                var flags = p3 as Int
                val top = Alignment.Top
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // compact is true whenever maxWidth is under 440dp, and otherwise only when
                    // the density's font scale is above 1.3. At 400dp the card is compact. At
                    // 600dp with scale 1.0 it is full size. At 600dp with scale 1.5 it is compact
                    // again.
                    val narrow = scope.maxWidth < 440.dp
                    val compact: Boolean
                    if (narrow) {
                        composer.startReplaceGroup(446995211)
                        composer.endGroup(false)
                        compact = true
                    } else {
                        composer.startReplaceGroup(-678316905)
                        compact = (composer.consume(PlatformLocals.density) as ScreenDensity).fontScale() > 1.3f
                        composer.endGroup(false)
                    }
                    // Any width under 340dp is also under 440dp, so on this path narrow and
                    // compact are both true.
                    if (scope.maxWidth < 340.dp) {
                        // Side-by-side layout for very narrow widths
                        composer.startReplaceGroup(447156298)
                        val rootModifier = Modifier.fillMaxSize().padding(20.dp)
                        val rootPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(24f), top, composer, 6)
                        val rootKeyHash = composer.compositeKeyHash.hashCode()
                        val rootLocals = composer.currentLocals()
                        val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
                        val factory = NodeOps.constructor
                        // Nodes on this path nest as follows: a root row spaced by 24, then a left
                        // column holding a header row, which in turn holds the image and a
                        // symbol-and-tagline column, then a right column. Each endGroup(true)
                        // below closes the most recently opened of these nodes.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeOps.setMeasurePolicy
                        NodeUpdater.set(setMeasurePolicy, composer, rootPolicy)
                        val setLocals = NodeOps.setLocals
                        NodeUpdater.set(setLocals, composer, rootLocals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                            KeyHashes.update(rootKeyHash, composer, rootKeyHash, setKeyHash)
                        }
                        val setModifier = NodeOps.setModifier
                        NodeUpdater.set(setModifier, composer, rootMaterialized)
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Both columns get weight 1 with fill plus full height, so they share the
                        // row's width after its 24 spacing and keep the same height.
                        val weight: Modifier = LayoutWeightElement(1.0f, true)
                        val fillHeight = Modifier.fillMaxHeight()
                        val leftModifier = weight.then(fillHeight)
                        val gap = 8f
                        val spaced = Arrangements.spacedBy(gap)
                        val start = Alignment.Start
                        val leftPolicy = ColumnPolicies.columnPolicy(spaced, start, composer, 6)
                        val leftKeyHash = composer.compositeKeyHash.hashCode()
                        val leftLocals = composer.currentLocals()
                        val leftMaterialized = ModifierMaterializer.materialize(composer, leftModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, leftPolicy)
                        NodeUpdater.set(setLocals, composer, leftLocals)
                        if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                            KeyHashes.update(leftKeyHash, composer, leftKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(setModifier, composer, leftMaterialized)
                        val centerVertically = Alignment.CenterVertically
                        val headerPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
                        val headerKeyHash = composer.compositeKeyHash.hashCode()
                        val headerLocals = composer.currentLocals()
                        val headerMaterialized = ModifierMaterializer.materialize(composer, Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, headerPolicy)
                        NodeUpdater.set(setLocals, composer, headerLocals)
                        if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                            KeyHashes.update(headerKeyHash, composer, headerKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(setModifier, composer, headerMaterialized)
                        // The token image is shown at size 48 in the header row, with the symbol
                        // and tagline column padded 12dp from it.
                        DeepLinkActions.tokenImage(token, 48, composer, 48)
                        val textModifier = Modifier.padding(start = 12.dp)
                        val textPolicy = ColumnPolicies.columnPolicy(Arrangements.top, start, composer, 0)
                        val textKeyHash = composer.compositeKeyHash.hashCode()
                        val textLocals = composer.currentLocals()
                        val textMaterialized = ModifierMaterializer.materialize(composer, textModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, textPolicy)
                        NodeUpdater.set(setLocals, composer, textLocals)
                        if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                            KeyHashes.update(textKeyHash, composer, textKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(setModifier, composer, textMaterialized)
                        val symbol = token.symbol
                        val symbolSize = TextUnits.sp(22)
                        TextViews.text(
                            symbol, null, 0L, symbolSize, FontWeights.bold, null, 0L, null, 0L, 0, false, 1, 0, null,
                            composer, 199680, 3072, 122838,
                        )
                        val tagline = token.tagline
                        val typeScaleLocal = TypeScaleLocal.current
                        val taglineStyle = (composer.consume(typeScaleLocal) as TypeScale).caption
                        val paletteLocal = PaletteLocal.current
                        TextViews.text(
                            tagline, null, (composer.consume(paletteLocal) as Palette).mutedText, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, taglineStyle, composer, 0, 0, 65530,
                        )
                        // The first endGroup(true) closes the symbol-and-tagline column and the
                        // second closes the header row. The spacer and price change that follow
                        // belong to the left column.
                        composer.endGroup(true)
                        composer.endGroup(true)
                        SpacerLayout.spacer(composer, WeightModifiers.fillRemaining())
                        TextViews.text(
                            JsonUtils.formatChange(token.priceChange), null, 0L, TextUnits.sp(24), null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 3072, 0, 131062,
                        )
                        // Closes the left column so the right column opens as its sibling inside
                        // the root row.
                        composer.endGroup(true)
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Reuses fillHeight and the 8 gap so the right column matches the left one
                        // in height and spacing.
                        val rightModifier = LayoutWeightElement(1.0f, true).then(fillHeight)
                        val rightPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(gap), start, composer, 6)
                        val rightKeyHash = composer.compositeKeyHash.hashCode()
                        val rightLocals = composer.currentLocals()
                        val rightMaterialized = ModifierMaterializer.materialize(composer, rightModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rightPolicy)
                        NodeUpdater.set(setLocals, composer, rightLocals)
                        if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                            KeyHashes.update(rightKeyHash, composer, rightKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(setModifier, composer, rightMaterialized)
                        TextViews.text(
                            "\$" + JsonUtils.formatCompact(token.marketCap), null, 0L, TextUnits.sp(30), null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062,
                        )
                        val captionStyle = (composer.consume(typeScaleLocal) as TypeScale).caption
                        TextViews.text(
                            "Market cap", null, (composer.consume(paletteLocal) as Palette).mutedText, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 6, 0, 65530,
                        )
                        SpacerLayout.spacer(composer, WeightModifiers.fillRemaining())
                        // Buy and sell each cache a TradeSideAction over onSide and token, rebuilt
                        // when either input changes or the slot is empty. This path builds them
                        // with 0 and 1, while the stacked path uses 2 and 3.
                        val buyChanged = composer.changed(onSide) or composer.changedInstance(token)
                        var onBuy = composer.rememberedValue()
                        if (buyChanged || onBuy === empty) {
                            onBuy = TradeSideAction(onSide, token, 0)
                            composer.updateRememberedValue(onBuy)
                        }
                        val buyAction = onBuy as () -> Unit
                        val sellChanged = composer.changed(onSide) or composer.changedInstance(token)
                        var onSell = composer.rememberedValue()
                        if (sellChanged || onSell === empty) {
                            onSell = TradeSideAction(onSide, token, 1)
                            composer.updateRememberedValue(onSell)
                        }
                        JsonUtils.buySellButtons("Buy", "Sell", buyAction, onSell as () -> Unit, false, composer, 54, 16)
                        // Closes the right column, then the root row, then the replace group
                        // opened for this path.
                        composer.endGroup(true)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-678269752)
                        // Every size on this path is chosen by compact. Compact cards use padding
                        // 16dp, image 44, symbol 20sp, market cap 24sp and change 14sp. Other
                        // cards use 24dp, 112, 30sp, 36sp and 18sp.
                        val rootModifier = Modifier.fillMaxSize().padding(if (compact) 16.dp else 24.dp)
                        val centerHorizontally = Alignment.CenterHorizontally
                        val rootPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48)
                        val rootKeyHash = composer.compositeKeyHash.hashCode()
                        val rootLocals = composer.currentLocals()
                        val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
                        val factory = NodeOps.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeOps.setMeasurePolicy
                        NodeUpdater.set(setMeasurePolicy, composer, rootPolicy)
                        val setLocals = NodeOps.setLocals
                        NodeUpdater.set(setLocals, composer, rootLocals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                            KeyHashes.update(rootKeyHash, composer, rootKeyHash, setKeyHash)
                        }
                        val setModifier = NodeOps.setModifier
                        NodeUpdater.set(setModifier, composer, rootMaterialized)
                        val fillWidth = Modifier.fillMaxWidth()
                        // The header row spans the full width with a spread arrangement and holds
                        // only the tagline in body style. It is closed right after the tagline.
                        val headerPolicy = RowPolicies.rowPolicy(Arrangements.spread, top, composer, 6)
                        val headerKeyHash = composer.compositeKeyHash.hashCode()
                        val headerLocals = composer.currentLocals()
                        val headerMaterialized = ModifierMaterializer.materialize(composer, fillWidth)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, headerPolicy)
                        NodeUpdater.set(setLocals, composer, headerLocals)
                        if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                            KeyHashes.update(headerKeyHash, composer, headerKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(setModifier, composer, headerMaterialized)
                        val tagline = token.tagline
                        val typeScaleLocal = TypeScaleLocal.current
                        val taglineStyle = (composer.consume(typeScaleLocal) as TypeScale).body
                        val paletteLocal = PaletteLocal.current
                        TextViews.text(
                            tagline, null, (composer.consume(paletteLocal) as Palette).mutedText, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, taglineStyle, composer, 0, 0, 65530,
                        )
                        composer.endGroup(true)
                        // narrow, not compact, picks the spacing around the centre block: a fixed
                        // 8dp gap when narrow, a fillRemaining spacer otherwise. A 600dp card with
                        // a large font scale is compact but still uses the fillRemaining spacers.
                        if (narrow) {
                            composer.startReplaceGroup(2022553742)
                            SpacerLayout.spacer(composer, Modifier.height(8.dp))
                        } else {
                            composer.startReplaceGroup(2022554860)
                            SpacerLayout.spacer(composer, WeightModifiers.fillRemaining())
                        }
                        composer.endGroup(false)
                        DeepLinkActions.tokenImage(token, if (compact) 44 else 112, composer, 0)
                        SpacerLayout.spacer(composer, Modifier.height(if (compact) 6.dp else 20.dp))
                        val symbol = token.symbol
                        val symbolSize = if (compact) TextUnits.sp(20) else TextUnits.sp(30)
                        TextViews.text(
                            symbol, null, 0L, symbolSize, FontWeights.bold, null, 0L, null, 0L, 0, false, 1, 0, null,
                            composer, 196608, 3072, 122838,
                        )
                        TextViews.text(
                            token.name, null, (composer.consume(paletteLocal) as Palette).mutedText, 0L, null, null,
                            0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122874,
                        )
                        SpacerLayout.spacer(composer, Modifier.height(if (compact) 6.dp else 28.dp))
                        TextViews.text(
                            "\$" + JsonUtils.formatCompact(token.marketCap), null, 0L,
                            if (compact) TextUnits.sp(24) else TextUnits.sp(36), FontWeights.semiBold, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030,
                        )
                        TextViews.text(
                            "Market cap", null, (composer.consume(paletteLocal) as Palette).mutedText, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, (composer.consume(typeScaleLocal) as TypeScale).caption,
                            composer, 6, 0, 65530,
                        )
                        SpacerLayout.spacer(composer, Modifier.height(if (compact) 4.dp else 12.dp))
                        TextViews.text(
                            JsonUtils.formatChange(token.priceChange), null, 0L,
                            if (compact) TextUnits.sp(14) else TextUnits.sp(18), null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 131062,
                        )
                        // Mirrors the gap above the image, so on wide cards the content between
                        // them sits between two fillRemaining spacers.
                        if (narrow) {
                            composer.startReplaceGroup(2022578958)
                            SpacerLayout.spacer(composer, Modifier.height(8.dp))
                        } else {
                            composer.startReplaceGroup(2022580076)
                            SpacerLayout.spacer(composer, WeightModifiers.fillRemaining())
                        }
                        composer.endGroup(false)
                        val buyChanged = composer.changed(onSide) or composer.changedInstance(token)
                        var onBuy = composer.rememberedValue()
                        if (buyChanged || onBuy === empty) {
                            onBuy = TradeSideAction(onSide, token, 2)
                            composer.updateRememberedValue(onBuy)
                        }
                        val buyAction = onBuy as () -> Unit
                        val sellChanged = composer.changed(onSide) or composer.changedInstance(token)
                        var onSell = composer.rememberedValue()
                        if (sellChanged || onSell === empty) {
                            onSell = TradeSideAction(onSide, token, 3)
                            composer.updateRememberedValue(onSell)
                        }
                        JsonUtils.buySellButtons("Buy", "Sell", buyAction, onSell as () -> Unit, false, composer, 54, 16)
                        // Only full-size cards add a 12dp gap and the "Swipe for the next token"
                        // hint. Compact cards end at the buy and sell buttons.
                        if (!compact) {
                            composer.startReplaceGroup(2022587823)
                            SpacerLayout.spacer(composer, Modifier.height(12.dp))
                        } else {
                            composer.startReplaceGroup(-1742134927)
                        }
                        composer.endGroup(false)
                        if (!compact) {
                            composer.startReplaceGroup(-1724243401)
                            val hintStyle = (composer.consume(typeScaleLocal) as TypeScale).caption
                            TextViews.text(
                                "Swipe for the next token", null, (composer.consume(paletteLocal) as Palette).mutedText,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 65530,
                            )
                        } else {
                            composer.startReplaceGroup(-1742134927)
                        }
                        composer.endGroup(false)
                        // Closes the root column, then the replace group for this path.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Retry row for rankings with the captured error string as its message. The increment
            // action on counter is built once, when the slot is empty, and reused afterwards.
            8 -> {
                val error = firstCapture as String
                val counter = secondCapture as MutableIntState
                val composer = p2 as RuntimeComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    var onRetry = composer.rememberedValue()
                    if (onRetry === empty) {
                        onRetry = IncrementAction(counter, 5)
                        composer.updateRememberedValue(onRetry)
                    }
                    DeepLinkActions.retryRow("Rankings unavailable", error, "Retry", onRetry as () -> Unit, composer, 3462, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Feed picker row: a list icon, the selected feed's title and an expand chevron. The
            // title is "Subscriptions" for the "latest" feed, when feedsJson is null, or when no
            // feed matches. Otherwise it comes from the matching feed's "name".
            9 -> {
                val feedId = firstCapture as String
                val screenState = secondCapture as MutableState<*>
                val rowScope = p1 as RowContentScope
                val composer = p2 as RuntimeComposer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute(1 and flags, (flags and 0x13) != 18)) {
                    val feedIcon = FeedIcon.list()
                    IconViews.icon(feedIcon, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    SpacerLayout.spacer(composer, Modifier.width(8.dp))
                    val title: String
                    if (feedId != "latest") {
                        val feeds = (screenState.value as FeedScreenState).feedsJson
                        if (feeds != null) {
                            var found: Any? = null
                            // Scans the "feeds" objects in order and stops at the first whose "id"
                            // equals feedId, so duplicate ids resolve to the earliest entry. Feeds
                            // [{id:"a",name:"News"},{id:"a",name:"Old"}] with feedId "a" give
                            // "News".
                            val iterator = JsonUtils.objects(feeds, "feeds").iterator()
                            while (iterator.hasNext()) {
                                val candidate = iterator.next()
                                if (JsonUtils.string(candidate as JSONObject, "id", "") == feedId) {
                                    found = candidate
                                    break
                                }
                            }
                            val feed = found as JSONObject?
                            if (feed != null) {
                                title = JsonUtils.string(feed, "name", "") ?: "Subscriptions"
                            } else {
                                title = "Subscriptions"
                            }
                        } else {
                            title = "Subscriptions"
                        }
                    } else {
                        title = "Subscriptions"
                    }
                    TextViews.text(
                        title, rowScope.weighted(Modifier, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 3120, 120828,
                    )
                    SpacerLayout.spacer(composer, Modifier.width(8.dp))
                    IconViews.icon(ChevronIcon.expand(), null, Modifier.size(18.dp), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> predictButtonItem(p1, p2, p3)
            11 -> stateLabelButton(p1, p2, p3)
            12 -> assetSummaryButton(p1, p2, p3)
            13 -> installedStatusButton(p1, p2, p3)
            14 -> walletHeaderItem(p1, p2, p3)
            // Forwards both captures and all three arguments to BufferedChannel.d and returns its
            // result. The first capture is cast to a one-argument callback, p1 to a Throwable and
            // p3 to a CoroutineContext; p2 is passed uncast.
            15 -> BufferedChannel.d(
                firstCapture as (Any?) -> Unit,
                secondCapture,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext,
            )
            else -> {
                // Pointer handler that turns accepted drag events into deltas for a background
                // loop. The casts read the first capture as a FeedSession, the second as a
                // ChannelState, p1 and p2 as pointer events and p3 as an Offset.
                val timestamp = firstCapture as FeedSession
                val onScroll = secondCapture as ChannelState
                val scrollY = p1 as PointerEvent
                val position = p2 as PointerEvent
                val pressure = p3 as Offset
                // lastTime is cleared on every call, before the filter runs, so it resets even for
                // events the filter rejects.
                timestamp.lastTime = 0L
                // Events rejected by timestamp.filter end the call with nothing recorded and
                // nothing sent.
                if (timestamp.filter(scrollY)) {
                    // The first accepted event creates an unlimited channel if none exists, sets
                    // started and launches DragEventLoop in the session's coroutine scope. Because
                    // started is set before the launch, later events only feed the channel.
                    if (!timestamp.started) {
                        if (timestamp.channel == null) {
                            timestamp.channel = Channel(Channel.UNLIMITED)
                        }
                        timestamp.started = true
                        timestamp.coroutineScope().launch(block = DragEventLoop(timestamp, null))
                    }
                    // Each accepted event is added to onScroll's velocity tracking before its
                    // delta is sent, so the tracking includes every delta the loop receives.
                    VelocityRecorder.addChange(onScroll, scrollY, 0L)
                    // The delta comes from the event position and pressure's packed offset.
                    // trySend on an unlimited channel does not suspend, so the pointer handler
                    // never waits for the loop to consume deltas.
                    val op = Offset.delta(position.position, pressure.packedValue)
                    timestamp.channel?.trySend(DragDelta(op))
                }
                Unit
            }
        }
    }
}
