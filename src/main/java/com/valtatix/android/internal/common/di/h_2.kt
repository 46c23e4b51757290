/*
 * Implements one two-argument function object that picks among thirty behaviours using the integer
 * tag fixed at construction. Tags 0 to 6 cast both arguments to VerifyInput and VerifyOptions and
 * forward them to the same-class helpers, and tag 7 passes a String key and a Long to
 * VerifyPublicKeyQueries.c. Tag 8 reads a state holder inside its own composer group. Tags 9 to
 * 28, and every other value, treat the arguments as a Composer and a change mask, then either emit
 * one fixed text or icon or skip. The only value written outside a single call is the edit icon
 * that tag 26 caches in k_2.s.
 */
package com.valtatix.android.internal.common.di

import A.StateFactory
import A.WeakCacheHolder
import kotlin.Unit
import Eb.PathBuilder
import H5.ActionIcons
import kotlin.Function2
import T.Icons
import Td.VerifyOptions
import W.IconComponent
import W.TextComponent
import Xd.VerifyInput
import a0.Composer
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import com.valtatix.android.sdk.storage.data.dao.VerifyPublicKeyQueries
import h2.CommonIcons
import i1.ThemeColors
import i8.IconSet
import app.wallet.AppColors
import kotlin.jvm.internal.k_2
import m0.ModifierCompanion
import t0.ColorPalette
import t0.SolidBrush
import z0.FillTypeConstants
import z0.ImageVector
import z0.ImageVectorBuilder

// Several two-argument lambdas merged into one class; `e` selects which body runs.
class h_2(@JvmField val e: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The casts are not checked against the tag, so passing arguments of the wrong types for the
     * chosen e throws ClassCastException. Each branch returns directly, so control never falls
     * from one tag into the next.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.e
        // These are set once so the branches can share them: modifier goes to e_2.l and d_2.j, and
        // unit is what every Composer branch except tag 8 returns.
        val modifier = ModifierCompanion.INSTANCE
        val unit = Unit
        // Composable bodies run unless the skip bits say nothing changed.
        val force = false
        when (kind) {
            // Tag order does not follow the helper names: 0 goes to d, 1 to f, 2 to b, 3 to e, 4
            // to g, 5 to a and 6 to c. Whatever the helper returns is passed back unchanged.
            0 -> return d(first as VerifyInput, second as VerifyOptions)
            1 -> return f(first as VerifyInput, second as VerifyOptions)
            2 -> return b(first as VerifyInput, second as VerifyOptions)
            3 -> return e(first as VerifyInput, second as VerifyOptions)
            4 -> return g(first as VerifyInput, second as VerifyOptions)
            5 -> return a(first as VerifyInput, second as VerifyOptions)
            6 -> return c(first as VerifyInput, second as VerifyOptions)
            7 -> {
                // The first argument must be the String and the second the Long, but the call
                // takes them in the opposite order, with the Long first.
                val key = first as String
                return VerifyPublicKeyQueries.c(second as Long, key)
            }
            8 -> {
                val composer = first as Composer
                // The group opened here is closed before the return, so the caller's composer sees
                // a balanced start and end even though nothing is drawn.
                composer.startGroup(-44994804)
                val viewMap = WeakCacheHolder.cache
                // This branch returns the state holder itself rather than Unit, unlike every other
                // Composer branch.
                val stateHolder = StateFactory.current(composer).stateHolder
                composer.endGroup(false)
                return stateHolder
            }
            9 -> {
                val composer = first as Composer
                val changed = second as Int
                // For example, changed = 6 gives changed and 1 = 0 and changed and 3 = 2, so the
                // second argument is false. changed = 5 gives 1 and 1, so it is true. When
                // shouldExecute returns false, skipToGroupEnd keeps the composer's position in
                // step with the body that was skipped.
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // This draws accent-coloured text with a modifier from d_2.j. Its trailing
                    // integer arguments differ from those of the plain labels below because more
                    // parameters are supplied.
                    TextComponent.show("https://product.example/mcp", d_2.j(modifier, 0.0f, 12, 1),
                        AppColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 438, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // This is the same text call as the plain labels, but it passes
                    // ThemeColors.sp(13) in the fourth slot, which also changes the trailing
                    // integers to 3078, 0, 131062.
                    TextComponent.show("Find your next move", null, 0L, ThemeColors.sp(13), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3078, 0, 131062)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // The icon is shown with no content description and no modifier, which goes
                    // with the trailing pair 48, 12.
                    IconComponent.show(Icons.navigationIcon(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // Here e_2.l(modifier, 18) fills the modifier slot, and the trailing pair
                    // changes from 48, 12 to 432, 8 along with it.
                    IconComponent.show(ActionIcons.actionIcon(), null, e_2.l(modifier, 18), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // Tags 13, 14 and 16 to 24, and the fallback, all share this shape: one
                    // string, every other parameter at its default, and the trailing 6, 0, 131070.
                    TextComponent.show("All sources", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("All strategies", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // Unlike tag 12, this sized icon carries a content description.
                    IconComponent.show(CommonIcons.closeIcon(), "Clear search", e_2.l(modifier, 18), 0L, composer,
                        432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Symbol", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Description", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Burn %", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Liquidity %", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // This is the same label as tag 16, so the two tags render identically.
                    TextComponent.show("Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Username", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // The hint is static text only; this branch does not check any length or
                    // character rule.
                    TextComponent.show("3\u201324 letters, numbers or underscores", null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Bio", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    IconComponent.show(Icons.communitiesIcon(), "Browse communities", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // The edit icon is built once and cached in a static field.
                    var icon: ImageVector? = k_2.s
                    // A null field means the icon has not been built yet. After the first build,
                    // every later call reuses the stored vector.
                    if (icon == null) {
                        // The vector is named and sized as a 24 by 24 canvas and viewport, so the
                        // path coordinates below are in that 0 to 24 space.
                        val builder = ImageVectorBuilder("Outlined.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = FillTypeConstants.DEFAULT
                        val fill = SolidBrush(ColorPalette.defaultColor)
                        val path = PathBuilder(1)
                        // Worked through, the first subpath starts at (14.06, 9.02), moves by
                        // (0.92, 0.92) to (14.98, 9.94), then goes to (5.92, 19) and (5, 19). It
                        // then rises 0.92 to (5, 18.08), and the relative step (9.06, -9.06) lands
                        // back on the start without an explicit close.
                        path.moveTo(14.06f, 9.02f)
                        path.lineToRelative(0.92f, 0.92f)
                        path.lineTo(5.92f, 19.0f)
                        path.lineTo(5.0f, 19.0f)
                        path.verticalLineToRelative(-0.92f)
                        path.lineToRelative(9.06f, -9.06f)
                        // The second subpath starts at (17.66, 3) and traces a rounded cap out of
                        // relative lines and curves, then close joins its end back to that start.
                        path.moveTo(17.66f, 3.0f)
                        path.curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                        path.lineToRelative(-1.83f, 1.83f)
                        path.lineToRelative(3.75f, 3.75f)
                        path.lineToRelative(1.83f, -1.83f)
                        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.lineToRelative(-2.34f, -2.34f)
                        path.curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                        path.close()
                        // The third subpath runs from (14.06, 6.19) to (3, 17.25) and (3, 21). The
                        // horizontal step of 3.75 reaches (6.75, 21), then it goes to (17.81,
                        // 9.94), and the step (-3.75, -3.75) returns to (14.06, 6.19).
                        path.moveTo(14.06f, 6.19f)
                        path.lineTo(3.0f, 17.25f)
                        path.lineTo(3.0f, 21.0f)
                        path.horizontalLineToRelative(3.75f)
                        path.lineTo(17.81f, 9.94f)
                        path.lineToRelative(-3.75f, -3.75f)
                        path.close()
                        // All three subpaths are added as one path with a single solid fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        // The vector is stored before it is shown, so later calls with any change
                        // mask skip the whole build.
                        k_2.s = icon
                    }
                    IconComponent.show(icon, "Create post", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            27 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // This uses the same close icon and size as tag 15, with a different content
                    // description.
                    IconComponent.show(CommonIcons.closeIcon(), "Remove subscription", e_2.l(modifier, 18), 0L,
                        composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            28 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    // This icon is sized 16 rather than the 18 used by the other sized icons.
                    IconComponent.show(IconSet.defaultIcon(), null, e_2.l(modifier, 16), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Any tag outside 0 to 28, including negative ones, lands here and shows the Reply
                // label.
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, if ((changed and 3) != 2) true else force)) {
                    TextComponent.show("Reply", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
