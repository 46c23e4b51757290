/*
 * Renders several pieces of the profile and token screens through one Function3, with the kind
 * field choosing the body: the settings column (0), a search field with two filter-chip rows (1),
 * an app-bar icon button (2), a tappable token row (3), a text label (4) and a button (5). Any
 * other kind passes its arguments on to BufferedChannel.a. first, second and third hold each
 * body's inputs and are cast to the types that body expects. invoke treats p2 as the Composer and
 * p3 as the change flags, and only the channel branch reads p1. Click handlers are kept in
 * remembered slots and rebuilt only when an input they capture changes; layout nodes are opened
 * with startReusableNode, set up through Updater.set and closed with composer.end in nesting
 * order.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.wallet

import actions.DeferredAction
import alerts.NotificationsIcon
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import badges.VerifiedIcon
import checks.Checks
import controls.Controls
import extras.ExtraIcons
import font.FontWeights
import graphics.Colors
import graphics.SolidBrush
import icons.HubIcon
import icons.TrailingIcon
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayout
import layout.RowLayout
import material.Buttons
import material.ColorScheme
import material.ColorSchemes
import material.IconViews
import material.Texts
import material.Typographies
import material.Typography
import measure.LayoutSupport
import node.UiNodeOps
import org.json.JSONObject
import path.PathBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.Updater
import sharing.ShareIcon
import state.StateSetter
import ui.Alignments
import ui.EmptyModifier
import util.ComposeHelpers
import util.Units
import vector.CloseNode
import vector.MoveToNode
import vector.RelativeLineToNode
import vector.VectorBuilder
import vector.VectorDefaults

/**
 * Composable bodies of the profile screen; [kind] selects which one [invoke] runs.
 */
class ProfileScreen : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 5 reach a composable body, and every other value
     * reaches the channel branch. Because each branch casts first, second and third to its own
     * types, a kind paired with slots filled for another kind fails with a ClassCastException when
     * invoke runs.
     */
    @JvmField
    val kind: Int

    /**
     * First input slot. It holds onNavigate for kind 0, the query state for kind 1, the app-bar
     * state for kind 2, onOpen for kind 3, the label for kind 4 and the first state for kind 5.
     * The channel branch passes it to BufferedChannel.a uncast.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // General constructor. The caller must fill first, second and third in the order the
        // chosen kind's branch reads them. Nothing here checks the types, so a mismatch only shows
        // up as a cast failure inside invoke.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Shortcut for the button body. It fixes kind to 5 and stores the view model in third even
     * though it is the first parameter, because renderItem reads the view model from third and the
     * two states from first and second.
     */
    constructor(viewModel: TokenViewModel, first: MutableState<*>, second: MutableState<*>) {
        this.kind = 5
        this.third = viewModel
        this.first = first
        this.second = second
    }

    /**
     * Kind 4 body. It draws label as 12 sp text and emphasises it when the shared selection state
     * holds option. p1 is not read.
     */
    private fun renderTextButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        // label is what is shown and option is what is compared, so the visible text can differ
        // from the stored selection key. Either slot being null fails these non-null casts.
        val label = first as String
        val option = second as String
        val selected = third as MutableState<*>
        val composer = p2 as Composer
        val flags = p3 as Int
        // The body runs when shouldExecute says so and is skipped otherwise. Its second argument
        // is false only when the 0x11 bits of flags equal exactly 16. For example, flags 16 gives
        // 16 and 0x11 = 16, which is false, while flags 17 gives 17, which is true.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            Texts.text(
                label, null, 0L, Units.sp(12),
                if ((selected.value as String?) == option) FontWeights.emphasized else FontWeights.regular, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 3072, 0, 131030
            )
        } else {
            // Skipping leaves whatever this group emitted last time in place instead of emitting
            // it again.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 5 body. It draws a button whose label is ProfileComponents.buttonLabel and whose click
     * runs a remembered DeferredAction built from the view model and both states.
     */
    private fun renderItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = third as TokenViewModel
        val firstState = first as MutableState<*>
        val secondState = second as MutableState<*>
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // The non-short-circuit or makes all three changed calls run on every pass. With ||
            // the later calls would be skipped as soon as the first one reported a change.
            val changed = composer.changedInstance(viewModel) or composer.changed(firstState) or composer.changed(secondState)
            var onClick = composer.rememberedValue()
            // The handler is rebuilt when an input changed or when the slot still holds the Empty
            // marker, which is the case on first composition. Otherwise the stored instance is
            // reused, so the button keeps the same onClick object across passes.
            if (changed || onClick === ComposerDefaults.Empty) {
                // The integer 16 is passed through to DeferredAction as given. The same class is
                // built with 15 in the kind 2 body.
                onClick = DeferredAction(viewModel, firstState, secondState, 16)
                composer.updateRememberedValue(onClick)
            }
            Buttons.button(
                onClick as Function0<Unit>, androidx.compose.foundation.layout.e_2.a, false, null, null, null,
                ProfileComponents.buttonLabel, composer, 805306416, 508
            )
        } else {
            // With the skip branch taken, no remembered slot is read or written.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Every composable branch reads p2 as the Composer. Kind 0 reads nothing
     * else, the other composable branches also read p3 as an Int of flags, and only the channel
     * branch reads p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Kind 0 emits a column of settings rows. It never calls shouldExecute, so it composes
            // on every call whatever p3 holds.
            0 -> {
                val onNavigate = first as Function1<*, *>
                // The profile may be null. In that case only the Agents row is shown and the
                // remaining rows are left out.
                val profile = second as JSONObject?
                val viewModel = third as TokenViewModel
                val composer = p2 as Composer
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val modifier = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE)
                val factory = UiNodeOps.nodeFactory
                // Opens the column node. It stays open through every row below and is closed by
                // the composer.end(true) near the end of this branch.
                composer.startReusableNode()
                // On first insertion a new node comes from the factory; on later passes the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy)
                Updater.set(UiNodeOps.setLocalMap, composer, localMap)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                // The key hash is written when the node is new, or when the value stored in the
                // slot differs from the current hash. That avoids redundant updates when nothing
                // has changed.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(UiNodeOps.setModifier, composer, modifier)
                // Icon vectors are built on first use and cached.
                var hubIcon = HubIcon.cached
                // HubIcon.cached is a shared static. Once set, later compositions and other
                // screens skip the build below.
                if (hubIcon == null) {
                    val builder = VectorBuilder("Outlined.Hub", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidBrush(Colors.black)
                    val path = PathBuilder(1)
                    path.moveTo(21.0F, 6.5F)
                    path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F)
                    path.curveToRelative(0.0F, 0.07F, 0.0F, 0.14F, 0.01F, 0.21F)
                    path.lineToRelative(-2.03F, 0.68F)
                    path.curveToRelative(-0.64F, -1.21F, -1.82F, -2.09F, -3.22F, -2.32F)
                    path.verticalLineTo(5.91F)
                    path.curveTo(14.04F, 5.57F, 15.0F, 4.4F, 15.0F, 3.0F)
                    path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F)
                    path.reflectiveCurveTo(9.0F, 1.34F, 9.0F, 3.0F)
                    path.curveToRelative(0.0F, 1.4F, 0.96F, 2.57F, 2.25F, 2.91F)
                    path.verticalLineToRelative(2.16F)
                    path.curveToRelative(-1.4F, 0.23F, -2.58F, 1.11F, -3.22F, 2.32F)
                    path.lineTo(5.99F, 9.71F)
                    path.curveTo(6.0F, 9.64F, 6.0F, 9.57F, 6.0F, 9.5F)
                    path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F)
                    path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F)
                    path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F)
                    path.curveToRelative(1.06F, 0.0F, 1.98F, -0.55F, 2.52F, -1.37F)
                    path.lineToRelative(2.03F, 0.68F)
                    path.curveToRelative(-0.2F, 1.29F, 0.17F, 2.66F, 1.09F, 3.69F)
                    path.lineToRelative(-1.41F, 1.77F)
                    path.curveTo(6.85F, 17.09F, 6.44F, 17.0F, 6.0F, 17.0F)
                    path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F)
                    path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F)
                    path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F)
                    path.curveToRelative(0.0F, -0.68F, -0.22F, -1.3F, -0.6F, -1.8F)
                    path.lineToRelative(1.41F, -1.77F)
                    path.curveToRelative(1.36F, 0.76F, 3.02F, 0.75F, 4.37F, 0.0F)
                    path.lineToRelative(1.41F, 1.77F)
                    path.curveTo(15.22F, 18.7F, 15.0F, 19.32F, 15.0F, 20.0F)
                    path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F)
                    path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F)
                    path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F)
                    path.curveToRelative(-0.44F, 0.0F, -0.85F, 0.09F, -1.23F, 0.26F)
                    path.lineToRelative(-1.41F, -1.77F)
                    path.curveToRelative(0.93F, -1.04F, 1.29F, -2.4F, 1.09F, -3.69F)
                    path.lineToRelative(2.03F, -0.68F)
                    path.curveToRelative(0.53F, 0.82F, 1.46F, 1.37F, 2.52F, 1.37F)
                    path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F)
                    path.reflectiveCurveTo(22.66F, 6.5F, 21.0F, 6.5F)
                    path.close()
                    path.moveTo(3.0F, 10.5F)
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                    path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                    path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                    path.curveTo(4.0F, 10.05F, 3.55F, 10.5F, 3.0F, 10.5F)
                    path.close()
                    path.moveTo(6.0F, 21.0F)
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                    path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                    path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                    path.curveTo(7.0F, 20.55F, 6.55F, 21.0F, 6.0F, 21.0F)
                    path.close()
                    path.moveTo(11.0F, 3.0F)
                    path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                    path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                    path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                    path.reflectiveCurveTo(11.0F, 3.55F, 11.0F, 3.0F)
                    path.close()
                    path.moveTo(12.0F, 15.0F)
                    path.curveToRelative(-1.38F, 0.0F, -2.5F, -1.12F, -2.5F, -2.5F)
                    path.curveToRelative(0.0F, -1.38F, 1.12F, -2.5F, 2.5F, -2.5F)
                    path.reflectiveCurveToRelative(2.5F, 1.12F, 2.5F, 2.5F)
                    path.curveTo(14.5F, 13.88F, 13.38F, 15.0F, 12.0F, 15.0F)
                    path.close()
                    path.moveTo(18.0F, 19.0F)
                    path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F)
                    path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                    path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F)
                    path.curveTo(17.0F, 19.45F, 17.45F, 19.0F, 18.0F, 19.0F)
                    path.close()
                    path.moveTo(21.0F, 10.5F)
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                    path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                    path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                    path.curveTo(22.0F, 10.05F, 21.55F, 10.5F, 21.0F, 10.5F)
                    path.close()
                    // The single Hub path goes into the builder with the black brush created
                    // above, and builder.build() then produces the vector that is cached.
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    hubIcon = builder.build()
                    HubIcon.cached = hubIcon
                }
                // Each settings row remembers its own TabSelectAction. The integer argument, 0 here
                // and up to 5 below, tells the handler which destination to open, so the numbers
                // must stay distinct and in step with onNavigate.
                val changedAgents = composer.changed(onNavigate)
                // rememberedValue takes no key, so the slot it returns depends on the order of
                // calls. The remember blocks in this branch have to stay in the same sequence from
                // one pass to the next.
                var openAgents = composer.rememberedValue()
                // The action is rebuilt when onNavigate changed or the slot is Empty. It captures
                // onNavigate, so a new lambda from the parent replaces the stored action instead
                // of calling the old one.
                if (changedAgents || openAgents === ComposerDefaults.Empty) {
                    openAgents = TabSelectAction(0, onNavigate)
                    composer.updateRememberedValue(openAgents)
                }
                // The Agents row sits outside the profile check, so it appears whether or not the
                // profile is null.
                ProfileComponents.settingsRow("Agents", hubIcon, openAgents as Function0<Unit>, composer, 6)
                if (profile != null) {
                    // The two branches open replace groups with different keys. That lets the
                    // composer tell the signed-in rows apart from the empty case, and both groups
                    // are closed by composer.end(false) after the if.
                    composer.startReplaceGroup(-96206803)
                    var notificationsIcon = NotificationsIcon.cached
                    // Built once like the Hub icon and stored in NotificationsIcon.cached for
                    // later calls.
                    if (notificationsIcon == null) {
                        val builder = VectorBuilder(
                            "Outlined.Notifications", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96
                        )
                        val fillType = VectorDefaults.fillType
                        val fill = SolidBrush(Colors.black)
                        val path = PathBuilder(1)
                        path.moveTo(12.0F, 22.0F)
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                        path.horizontalLineToRelative(-4.0F)
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                        path.close()
                        path.moveTo(18.0F, 16.0F)
                        path.verticalLineToRelative(-5.0F)
                        path.curveToRelative(0.0F, -3.07F, -1.63F, -5.64F, -4.5F, -6.32F)
                        path.lineTo(13.5F, 4.0F)
                        path.curveToRelative(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F)
                        path.reflectiveCurveToRelative(-1.5F, 0.67F, -1.5F, 1.5F)
                        path.verticalLineToRelative(0.68F)
                        path.curveTo(7.64F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F)
                        path.verticalLineToRelative(5.0F)
                        path.lineToRelative(-2.0F, 2.0F)
                        path.verticalLineToRelative(1.0F)
                        path.horizontalLineToRelative(16.0F)
                        path.verticalLineToRelative(-1.0F)
                        path.lineToRelative(-2.0F, -2.0F)
                        path.close()
                        path.moveTo(16.0F, 17.0F)
                        path.lineTo(8.0F, 17.0F)
                        path.verticalLineToRelative(-6.0F)
                        path.curveToRelative(0.0F, -2.48F, 1.51F, -4.5F, 4.0F, -4.5F)
                        path.reflectiveCurveToRelative(4.0F, 2.02F, 4.0F, 4.5F)
                        path.verticalLineToRelative(6.0F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        notificationsIcon = builder.build()
                        NotificationsIcon.cached = notificationsIcon
                    }
                    // onNavigate is checked separately for each row, so each remembered action
                    // follows the same rebuild rule as the Agents row.
                    val changedNotifications = composer.changed(onNavigate)
                    var openNotifications = composer.rememberedValue()
                    if (changedNotifications || openNotifications === ComposerDefaults.Empty) {
                        openNotifications = TabSelectAction(1, onNavigate)
                        composer.updateRememberedValue(openNotifications)
                    }
                    // Each settingsRow is given its label, icon, remembered action, the composer
                    // and the constant 6.
                    ProfileComponents.settingsRow("Notifications", notificationsIcon, openNotifications as Function0<Unit>, composer, 6)
                    var shareIcon = ShareIcon.cached
                    // Built once and stored in ShareIcon.cached, in the same way as the icons
                    // above.
                    if (shareIcon == null) {
                        val builder = VectorBuilder("Outlined.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidBrush(Colors.black)
                        val path = PathBuilder(1)
                        path.moveTo(18.0F, 16.08F)
                        path.curveToRelative(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F)
                        path.lineTo(8.91F, 12.7F)
                        path.curveToRelative(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F)
                        path.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F)
                        path.lineToRelative(7.05F, -4.11F)
                        path.curveToRelative(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F)
                        path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F)
                        path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F)
                        path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F)
                        path.curveToRelative(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F)
                        path.lineTo(8.04F, 9.81F)
                        path.curveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F)
                        path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F)
                        path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F)
                        path.curveToRelative(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F)
                        path.lineToRelative(7.12F, 4.16F)
                        path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F)
                        path.curveToRelative(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F)
                        path.reflectiveCurveToRelative(2.92F, -1.31F, 2.92F, -2.92F)
                        path.curveToRelative(0.0F, -1.61F, -1.31F, -2.92F, -2.92F, -2.92F)
                        path.close()
                        path.moveTo(18.0F, 4.0F)
                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F)
                        path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F)
                        path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F)
                        path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F)
                        path.close()
                        path.moveTo(6.0F, 13.0F)
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                        path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F)
                        path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                        path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F)
                        path.close()
                        path.moveTo(18.0F, 20.02F)
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                        path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F)
                        path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                        path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        shareIcon = builder.build()
                        ShareIcon.cached = shareIcon
                    }
                    val changedShare = composer.changed(onNavigate)
                    var openShare = composer.rememberedValue()
                    if (changedShare || openShare === ComposerDefaults.Empty) {
                        openShare = TabSelectAction(2, onNavigate)
                        composer.updateRememberedValue(openShare)
                    }
                    ProfileComponents.settingsRow("Share trades", shareIcon, openShare as Function0<Unit>, composer, 6)
                    // This icon comes from ExtraIcons.signalRecord(), so any caching it has lives
                    // in that helper and not here.
                    val recordIcon = ExtraIcons.signalRecord()
                    val changedRecord = composer.changed(onNavigate)
                    var openRecord = composer.rememberedValue()
                    if (changedRecord || openRecord === ComposerDefaults.Empty) {
                        openRecord = TabSelectAction(3, onNavigate)
                        composer.updateRememberedValue(openRecord)
                    }
                    ProfileComponents.settingsRow("Signal record", recordIcon, openRecord as Function0<Unit>, composer, 6)
                    var verifiedIcon = VerifiedIcon.cached
                    // This icon is built from two paths, an outline and a check mark, which are
                    // added to one builder before build is called.
                    if (verifiedIcon == null) {
                        val builder = VectorBuilder(
                            "Outlined.Verified", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                            96
                        )
                        val fillType = VectorDefaults.fillType
                        val black: Long
                        val fill = SolidBrush(Colors.black.also { black = it })
                        val path = PathBuilder(1)
                        path.moveTo(23.0F, 11.99F)
                        path.lineToRelative(-2.44F, -2.79F)
                        path.lineToRelative(0.34F, -3.69F)
                        path.lineToRelative(-3.61F, -0.82F)
                        path.lineTo(15.4F, 1.5F)
                        path.lineTo(12.0F, 2.96F)
                        path.lineTo(8.6F, 1.5F)
                        path.lineTo(6.71F, 4.69F)
                        path.lineTo(3.1F, 5.5F)
                        path.lineTo(3.44F, 9.2F)
                        path.lineTo(1.0F, 11.99F)
                        path.lineToRelative(2.44F, 2.79F)
                        path.lineToRelative(-0.34F, 3.7F)
                        path.lineToRelative(3.61F, 0.82F)
                        path.lineTo(8.6F, 22.5F)
                        path.lineToRelative(3.4F, -1.47F)
                        path.lineToRelative(3.4F, 1.46F)
                        path.lineToRelative(1.89F, -3.19F)
                        path.lineToRelative(3.61F, -0.82F)
                        path.lineToRelative(-0.34F, -3.69F)
                        path.lineTo(23.0F, 11.99F)
                        path.close()
                        path.moveTo(19.05F, 13.47F)
                        path.lineToRelative(-0.56F, 0.65F)
                        path.lineToRelative(0.08F, 0.85F)
                        path.lineToRelative(0.18F, 1.95F)
                        path.lineToRelative(-1.9F, 0.43F)
                        path.lineToRelative(-0.84F, 0.19F)
                        path.lineToRelative(-0.44F, 0.74F)
                        path.lineToRelative(-0.99F, 1.68F)
                        path.lineToRelative(-1.78F, -0.77F)
                        path.lineTo(12.0F, 18.85F)
                        path.lineToRelative(-0.79F, 0.34F)
                        path.lineToRelative(-1.78F, 0.77F)
                        path.lineToRelative(-0.99F, -1.67F)
                        path.lineToRelative(-0.44F, -0.74F)
                        path.lineToRelative(-0.84F, -0.19F)
                        path.lineToRelative(-1.9F, -0.43F)
                        path.lineToRelative(0.18F, -1.96F)
                        path.lineToRelative(0.08F, -0.85F)
                        path.lineToRelative(-0.56F, -0.65F)
                        path.lineToRelative(-1.29F, -1.47F)
                        path.lineToRelative(1.29F, -1.48F)
                        path.lineToRelative(0.56F, -0.65F)
                        path.lineTo(5.43F, 9.01F)
                        path.lineTo(5.25F, 7.07F)
                        path.lineToRelative(1.9F, -0.43F)
                        path.lineToRelative(0.84F, -0.19F)
                        path.lineToRelative(0.44F, -0.74F)
                        path.lineToRelative(0.99F, -1.68F)
                        path.lineToRelative(1.78F, 0.77F)
                        path.lineTo(12.0F, 5.14F)
                        path.lineToRelative(0.79F, -0.34F)
                        path.lineToRelative(1.78F, -0.77F)
                        path.lineToRelative(0.99F, 1.68F)
                        path.lineToRelative(0.44F, 0.74F)
                        path.lineToRelative(0.84F, 0.19F)
                        path.lineToRelative(1.9F, 0.43F)
                        path.lineToRelative(-0.18F, 1.95F)
                        path.lineToRelative(-0.08F, 0.85F)
                        path.lineToRelative(0.56F, 0.65F)
                        path.lineToRelative(1.29F, 1.47F)
                        path.lineTo(19.05F, 13.47F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        // Check mark drawn as a second path
                        val checkFill = SolidBrush(black)
                        // The check mark is built from node objects added to a list directly
                        // instead of through PathBuilder. It holds one move, five relative lines
                        // and a close, and the list is then added to the builder as its own path.
                        val checkNodes = ArrayList<Any>(32)
                        checkNodes.add(MoveToNode(10.09F, 13.75F))
                        checkNodes.add(RelativeLineToNode(-2.32F, -2.33F))
                        checkNodes.add(RelativeLineToNode(-1.48F, 1.49F))
                        checkNodes.add(RelativeLineToNode(3.8F, 3.81F))
                        checkNodes.add(RelativeLineToNode(7.34F, -7.36F))
                        checkNodes.add(RelativeLineToNode(-1.48F, -1.49F))
                        checkNodes.add(CloseNode.INSTANCE)
                        // This second addPath runs after the outline's, so the check mark is the
                        // later of the two paths in the vector.
                        VectorBuilder.addPath(builder, checkNodes, checkFill)
                        verifiedIcon = builder.build()
                        // The cache is filled only after both paths are added, so a cached
                        // Verified icon holds the outline and the check mark together.
                        VerifiedIcon.cached = verifiedIcon
                    }
                    val changedBenefits = composer.changed(onNavigate)
                    var openBenefits = composer.rememberedValue()
                    if (changedBenefits || openBenefits === ComposerDefaults.Empty) {
                        openBenefits = TabSelectAction(4, onNavigate)
                        composer.updateRememberedValue(openBenefits)
                    }
                    ProfileComponents.settingsRow("Token benefits", verifiedIcon, openBenefits as Function0<Unit>, composer, 6)
                    // The league icon comes from Controls.leagueIcon() and is not cached in this
                    // body.
                    val leagueIcon = Controls.leagueIcon()
                    val changedLeague = composer.changed(onNavigate)
                    var openLeague = composer.rememberedValue()
                    if (changedLeague || openLeague === ComposerDefaults.Empty) {
                        // Index 5 is the last destination handed to TabSelectAction in this body.
                        openLeague = TabSelectAction(5, onNavigate)
                        composer.updateRememberedValue(openLeague)
                    }
                    ProfileComponents.settingsRow("Weekly league", leagueIcon, openLeague as Function0<Unit>, composer, 6)
                    var logoutIcon = ExtraIcons.logout
                    // ExtraIcons.logout acts as the cache for this icon. It is filled only when
                    // empty, following the same pattern as the icons above.
                    if (logoutIcon == null) {
                        val builder = VectorBuilder("Outlined.Logout", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidBrush(Colors.black)
                        val path = PathBuilder(1)
                        path.moveTo(17.0F, 8.0F)
                        path.lineToRelative(-1.41F, 1.41F)
                        path.lineTo(17.17F, 11.0F)
                        path.horizontalLineTo(9.0F)
                        path.verticalLineToRelative(2.0F)
                        path.horizontalLineToRelative(8.17F)
                        path.lineToRelative(-1.58F, 1.58F)
                        path.lineTo(17.0F, 16.0F)
                        path.lineToRelative(4.0F, -4.0F)
                        path.lineTo(17.0F, 8.0F)
                        path.close()
                        path.moveTo(5.0F, 5.0F)
                        path.horizontalLineToRelative(7.0F)
                        path.verticalLineTo(3.0F)
                        path.horizontalLineTo(5.0F)
                        path.curveTo(3.9F, 3.0F, 3.0F, 3.9F, 3.0F, 5.0F)
                        path.verticalLineToRelative(14.0F)
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                        path.horizontalLineToRelative(7.0F)
                        path.verticalLineToRelative(-2.0F)
                        path.horizontalLineTo(5.0F)
                        path.verticalLineTo(5.0F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        logoutIcon = builder.build()
                        ExtraIcons.logout = logoutIcon
                    }
                    // The sign-out action depends only on the view-model instance. Unlike the rows
                    // above, it is not rebuilt when onNavigate changes.
                    val changedViewModel = composer.changedInstance(viewModel)
                    var signOut = composer.rememberedValue()
                    if (changedViewModel || signOut === ComposerDefaults.Empty) {
                        // ViewModelAction is built with the view model and the integer 0, which is
                        // passed through as given.
                        signOut = ViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(signOut)
                    }
                    ProfileComponents.settingsRow("Sign out", logoutIcon, signOut as Function0<Unit>, composer, 6)
                } else {
                    // An empty replace group with its own key stands in for the signed-in rows
                    // when the profile is null.
                    composer.startReplaceGroup(-103186763)
                }
                // Closes whichever replace group was opened in the if or the else.
                composer.end(false)
                composer.end(true)
                Unit
            }
            // Kind 1 emits a search field followed by two rows of filter chips. The text and the
            // selections are read from, and written back to, the three shared states.
            1 -> {
                val query = first as MutableState<*>
                val typeFilter = second as MutableState<*>
                val statusFilter = third as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The current query, possibly null, is read here, so the field shows whatever
                    // the state holds on each pass.
                    val queryValue = query.value as String?
                    val changedQuery = composer.changed(query)
                    var onQuery = composer.rememberedValue()
                    if (changedQuery || onQuery === ComposerDefaults.Empty) {
                        // The setter captures the query state. Each of the three setters gets its
                        // own state and a different integer (11, 12, 13), which StateSetter
                        // receives as given.
                        onQuery = StateSetter(query, 11)
                        composer.updateRememberedValue(onQuery)
                    }
                    // The field gets the current value and the remembered setter, so typing flows
                    // back into the query state.
                    ProfileComponents.searchField(queryValue, onQuery as Function1<*, *>, composer, 384)
                    // Example: with typeFilter holding "Joined", the chip row marks the third
                    // option as current. A value that is not in this list matches none of them.
                    val typeOptions = listOf("All", "Tokens", "Joined")
                    val typeValue = typeFilter.value as String?
                    val changedType = composer.changed(typeFilter)
                    var onType = composer.rememberedValue()
                    if (changedType || onType === ComposerDefaults.Empty) {
                        onType = StateSetter(typeFilter, 12)
                        composer.updateRememberedValue(onType)
                    }
                    // Unlike the status row below, the type row is given an explicit modifier
                    // built from EmptyModifier and 8F.
                    TokenWidgets.filterChips(
                        typeOptions, typeValue, onType as Function1<*, *>,
                        androidx.compose.foundation.layout.d_2.j(EmptyModifier.INSTANCE, 0.0F, 8F, 1),
                        null, composer, 3078, 16
                    )
                    // The status row offers two options and stores the chosen one in statusFilter.
                    val statusOptions = listOf("Active", "Members")
                    val statusValue = statusFilter.value as String?
                    val changedStatus = composer.changed(statusFilter)
                    var onStatus = composer.rememberedValue()
                    if (changedStatus || onStatus === ComposerDefaults.Empty) {
                        onStatus = StateSetter(statusFilter, 13)
                        composer.updateRememberedValue(onStatus)
                    }
                    // This call passes null for the modifier slot and different trailing constants
                    // from the type row.
                    TokenWidgets.filterChips(statusOptions, statusValue, onStatus as Function1<*, *>, null, null, composer, 6, 24)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 2 draws an icon button. Its click runs a remembered DeferredAction over the
            // shared preferences, the context and the app-bar state.
            2 -> {
                val appBarState = first as MutableState<*>
                val preferences = second as SharedPreferences
                val context = third as Context
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // All three checks always run, for the same non-short-circuit reason as in
                    // renderItem. A new preferences or context instance, or a change to the state,
                    // rebuilds the action.
                    val changed = composer.changed(appBarState) or composer.changedInstance(preferences) or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === ComposerDefaults.Empty) {
                        onClick = DeferredAction(preferences, context, appBarState, 15)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content is an AppBarContent over the same state, kept through
                    // ComposableLambdas.remember under a fixed key. That keeps the content lambda
                    // stable across passes.
                    Controls.iconButton(
                        onClick as Function0<Unit>, null, false, null,
                        ComposableLambdas.remember(147127604, AppBarContent(appBarState, 0), composer), composer,
                        196608, 30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 3 emits a row made of the token avatar, a weighted column with the symbol and
            // the owner caption, and a trailing icon. Tapping the row runs a remembered
            // OpenTokenAction.
            3 -> {
                val onOpen = first as Function1<*, *>
                val token = second as JSONObject
                val owner = third as TokenOwner
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val rowBase = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.layout.e_2.a,
                        64F, 0.0F, 2
                    )
                    // The handler captures onOpen and the token. A change to either rebuilds it,
                    // so tapping always opens the token currently shown.
                    val changed = composer.changed(onOpen) or composer.changedInstance(token)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === ComposerDefaults.Empty) {
                        onClick = OpenTokenAction(onOpen, token, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.a_2.c(
                            rowBase,
                            false, null, null, onClick as Function0<Unit>, 15
                        ), 0.0F, 8F, 1
                    )
                    val verticalAlignment = Alignments.verticalCenter
                    // The row arranges its children from the start and centers them vertically.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val rowMaterialized = ComposeHelpers.materializeModifier(composer, rowModifier)
                    val factory = UiNodeOps.nodeFactory
                    // Opens the row node. It stays open until the final composer.end(true) in this
                    // branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    Updater.set(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = UiNodeOps.setLocalMap
                    Updater.set(setLocalMap, composer, localMap)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.setModifier
                    Updater.set(setModifier, composer, rowMaterialized)
                    // The avatar is looked up by the token's address as its id
                    val avatarToken = JSONObject(token.toString())
                        .put("id", JsonExt.string(token, "address", ""))
                    TokenWidgets.tokenAvatar(androidx.lifecycle.T_2.j(avatarToken, "spot"), 38, composer, 48)
                    if (!(1.0F > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true gives the text column whatever width the
                    // row has left after the avatar and the trailing icon. That pushes the icon to
                    // the far end.
                    val weightModifier = androidx.compose.foundation.layout.d_2.j(
                        LayoutWeightElement(1.0F, true),
                        10F, 0.0F, 2
                    )
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnMaterialized = ComposeHelpers.materializeModifier(composer, weightModifier)
                    // Opens the text column as a child of the row, following the same
                    // create-or-reuse and setter steps as the outer node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, composer, columnPolicy)
                    Updater.set(setLocalMap, composer, columnLocalMap)
                    // This uses the column's own key hash, captured after the row node opened, and
                    // not the row's hash.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        LayoutSupport.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, composer, columnMaterialized)
                    // The symbol text is drawn in the emphasised weight.
                    val symbol = JsonExt.string(token, "symbol", "")
                    Texts.text(
                        symbol, null, 0L, 0L, FontWeights.emphasized, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608,
                        0, 131038
                    )
                    // The owner's name is joined to a typographic apostrophe and "s token". For
                    // example, a name of "X" gives "X’s token".
                    val subtitle = owner.name + "\u2019s token"
                    val captionStyle = (composer.consume(Typographies.local) as Typography).caption
                    Texts.text(
                        subtitle, null, (composer.consume(ColorSchemes.local) as ColorScheme).muted, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, captionStyle, composer, 0, 0, 65530
                    )
                    // Closes the text column, which has to happen before the trailing icon so the
                    // icon becomes a child of the row and not of the column.
                    composer.end(true)
                    IconViews.icon(TrailingIcon.get(), null, null, 0L, composer, 48, 12)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 4 is handled by renderTextButton and kind 5 by renderItem. Both return Unit.
            4 -> renderTextButton(p1, p2, p3)
            5 -> renderItem(p1, p2, p3)
            else -> {
                // Any kind outside 0 to 5 reads the slots and arguments differently: second as the
                // channel, third as the select instance, p1 as the Throwable and p3 as the
                // CoroutineContext. A null p1 or p3 fails these non-null casts.
                val channel = second as BufferedChannel<*>
                val instance = third as SelectInstance<*>
                val cause = p1 as Throwable
                val context = p3 as CoroutineContext
                // first and p2 are passed through uncast, and whatever BufferedChannel.a returns
                // becomes invoke's result.
                BufferedChannel.a(first, channel, instance, cause, p2, context)
            }
        }
    }
}
