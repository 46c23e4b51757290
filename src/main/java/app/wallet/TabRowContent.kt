/*
 * The content of a BoxWithConstraints that draws a tab row: a rounded indicator behind equally
 * wide tabs, whose offset and color go through s.h_2.a and r.W_2.a. The box width is split evenly
 * by tab count, and the selected index picks the indicator's offset. Each tab is a weighted cell
 * with a click lambda and a semantics lambda, both kept in composer slots and rebuilt only when
 * their checks report true. A cell's label text, weight and color depend on whether the tab equals
 * selectedTab. When no tab is selected, "Buy" and "Sell" use the trade colors.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

class TabRowContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val selectedColor: t0.s_2?,
    private val selectedTab: String,
    private val tabState: B0.a_2,
    private val onTabSelected: (String) -> Unit,
    private val usePredictLabel: Boolean
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        BoxWithConstraints: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val boxScope = BoxWithConstraints as androidx.compose.foundation.layout.c_2
        val composer = p2 as a0.r_2
        var changed = (p3 as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(boxScope)) 4 else 2
        }
        if (
            composer.R(
                changed and 1,
                changed and 19 != 18
            )
        ) {
            // The box width is a Float, so an empty tab list yields Infinity or NaN here instead
            // of throwing.
            val tabWidth = boxScope.c() / tabs.size
            // For example, a width of 300 with 3 tabs gives a tabWidth of 100, and selected index
            // 2 gives 200.
            val tabOffsetDp = tabWidth * selectedIndex
            // The target offset goes with a spec built from 700f, and the string labels the call.
            val indicatorOffset = s.h_2.a(
                tabOffsetDp,
                s.e_2.f(700f, null, 4),
                "selected tab",
                composer,
                432,
                8
            )
            // Without selectedColor, the color is the p field of the value read through
            // composer.j(W.e0_2.a). Otherwise it is selectedColor.a. Each branch opens its own
            // keyed group and closes it right away.
            val indicatorColor = r.W_2.a(
                if (selectedColor == null) {
                    composer.a0(-1351754956)
                    val localColor = composer.j(W.e0_2.a) as W.c0_2
                    composer.p(false)
                    localColor.p
                } else {
                    composer.a0(-1351756072)
                    composer.p(false)
                    selectedColor.a
                },
                s.e_2.g(120, 0, null, 6),
                "tab color",
                composer,
                432,
                8
            )
            // The third float is the box width minus one tab width, never below 0. For example,
            // 300 - 100 = 200, and a single tab gives 0.
            val indicatorModifier = androidx.compose.foundation.layout.d_2.k(
                androidx.compose.foundation.layout.b_2.a.b(),
                0f,
                0f,
                (boxScope.c() - tabWidth).coerceAtLeast(0f),
                0f,
                11
            )
            // The indicator slides with the animated offset
            val offsetChanged = composer.f(indicatorOffset)
            val offsetBlock = composer.O()
            // The offset lambda is rebuilt only when the check on indicatorOffset is true or the
            // slot holds a0.m_2.a. Otherwise the stored lambda is reused.
            val cachedOffsetBlock = if (offsetChanged || offsetBlock == a0.m_2.a) {
                val newOffsetBlock = AnimatedOffsetBlock(indicatorOffset, 1)
                composer.l0(newOffsetBlock)
                newOffsetBlock
            } else {
                offsetBlock
            }
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(
                indicatorModifier,
                cachedOffsetBlock as (Any?) -> Unit
            )
            // The indicator color's value is read here, at draw setup, together with the 100f
            // corner shape.
            A.p_2.a(
                ModifierExt.indicatorStyle(
                    androidx.compose.foundation.a_2.a(
                        i1.a_2.o(
                            layeredModifier,
                            H.e_2.a(100f)
                        ),
                        (indicatorColor.value as t0.s_2).a,
                        t0.H_2.a
                    )
                ),
                composer,
                0
            )
            val rowModifier: FillElement = androidx.compose.foundation.layout.e_2.a
            val rowMeasurePolicy = A.p0_2.a(
                A.j_2.a,
                m0.c_2.h0,
                composer,
                0
            )
            // The hash of composer.T is compared below with the slot value to decide whether
            // F0.o_2.z runs.
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val currentCompositionLocalMap = composer.l()
            val rowModifierChain = i1.f_2.J(composer, rowModifier)
            val computeNode = L0.l_2.b
            composer.e0()
            // composer.S picks between creating the node from computeNode and the o0 path, after
            // e0 in both cases.
            if (composer.S) {
                composer.k(computeNode)
            } else {
                composer.o0()
            }
            val updateNode = L0.l_2.f
            a0.y_2.p(
                updateNode,
                composer,
                rowMeasurePolicy
            )
            val updateCurrent = L0.l_2.e
            a0.y_2.p(
                updateCurrent,
                composer,
                currentCompositionLocalMap
            )
            val updateExisting = L0.l_2.g
            // F0.o_2.z runs when S is true or the slot value no longer equals the hash.
            val mustInvalidateNode =
                composer.S || composer.O() != compositeKeyHash
            if (mustInvalidateNode) {
                F0.o_2.z(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    updateExisting
                )
            }
            a0.y_2.p(
                L0.l_2.d,
                composer,
                rowModifierChain
            )
            // This group opens before the loop and is closed by the p(false) right after it.
            composer.a0(411539327)
            val labels = tabs
            var index = 0
            while (index < labels.size) {
                val tab = labels[index]
                val selected = tab == selectedTab
                if (!(1f > 0.0f)) {
                    B.a_2.a(
                        "invalid weight; must be greater than zero"
                    )
                }
                // Each tab has weight 1 with fill true, so the cells share the row width equally,
                // matching tabWidth.
                val weightElement = LayoutWeightElement(1f, true)
                val tabModifier = i1.a_2.o(
                    androidx.compose.foundation.layout.e_2.h(
                        weightElement,
                        44f,
                        0f,
                        2
                    ),
                    H.e_2.a(100f)
                )
                val semantics = T0.h_2(4)
                // The checks are or-ed without short-circuit, so all four run in the same order on
                // each pass. The click lambda is rebuilt when any check is true or the slot holds
                // a0.m_2.a.
                val invalidateSelectedBackground = composer.g(selected)
                val invalidatePreviousSelection =
                    invalidateSelectedBackground or composer.h(tabState)
                val invalidateCallback = invalidatePreviousSelection or composer.f(onTabSelected)
                val invalidateTabName = invalidateCallback or composer.f(tab)
                val selectionClick = composer.O()
                val cachedSelectionClick = if (invalidateTabName || selectionClick == a0.m_2.a) {
                    val newSelectionClick = TabClickAction(
                        selected,
                        tabState,
                        onTabSelected,
                        tab
                    )
                    composer.l0(newSelectionClick)
                    newSelectionClick
                } else {
                    selectionClick
                }
                val weightedModifier = androidx.compose.foundation.a_2.c(
                    tabModifier,
                    false,
                    null,
                    semantics,
                    cachedSelectionClick as () -> Unit,
                    11
                )
                // The label lambda depends only on selected and tab, so changes to tabState or the
                // callback do not rebuild it.
                val invalidateTabLabel = composer.g(selected) or composer.f(tab)
                val tabLabelModifier = composer.O()
                val cachedTabLabelModifier = if (invalidateTabLabel || tabLabelModifier == a0.m_2.a) {
                    val newTabLabelModifier = Y7.a_2(
                        selected,
                        1,
                        tab
                    )
                    composer.l0(newTabLabelModifier)
                    newTabLabelModifier
                } else {
                    tabLabelModifier
                }
                val semanticsTabModifier = T0.m_2.a(
                    weightedModifier,
                    false,
                    cachedTabLabelModifier as (Any?) -> Unit
                )
                val paddedTabModifier = androidx.compose.foundation.layout.d_2.i(
                    semanticsTabModifier,
                    4f,
                    12
                )
                val columnMeasurePolicy = A.p_2.d(
                    m0.c_2.Z,
                    false
                )
                // Each tab's column repeats the row's node setup: a hash, a local map, a modifier
                // chain, then create or o0, and the same updateNode, updateCurrent and L0.l_2.d
                // steps.
                val tabKeyHash = java.lang.Long.hashCode(composer.T)
                val currentCompositionLocal = composer.l()
                val columnModifierChain = i1.f_2.J(composer, paddedTabModifier)
                val computeColumnNode = L0.l_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(computeColumnNode)
                } else {
                    composer.o0()
                }
                a0.y_2.p(
                    updateNode,
                    composer,
                    columnMeasurePolicy
                )
                a0.y_2.p(
                    updateCurrent,
                    composer,
                    currentCompositionLocal
                )
                val mustInvalidateColumn =
                    composer.S || composer.O() != tabKeyHash
                if (mustInvalidateColumn) {
                    F0.o_2.z(
                        tabKeyHash,
                        composer,
                        tabKeyHash,
                        updateExisting
                    )
                }
                a0.y_2.p(
                    L0.l_2.d,
                    composer,
                    columnModifierChain
                )
                // Only with usePredictLabel is the exact tab "Prediction" shown as "Predict".
                // Selection still compares the full tab name.
                val displayedLabel = if (usePredictLabel && tab == "Prediction") {
                    "Predict"
                } else {
                    tab
                }
                val tabFontSize = i1.a_2.G(13)
                val tabFontWeight = if (selected) a1.t_2.d0 else a1.t_2.Z
                // A selected tab uses t0.s_2.c when selectedColor is given, and the q field of the
                // value read through composer.j otherwise.
                val tabTextColor = if (selected) {
                    composer.a0(-306089981)
                    if (selectedColor != null) {
                        composer.a0(-306089340)
                        composer.p(false)
                        t0.s_2.c
                    } else {
                        composer.a0(-306088152)
                        val selectedTextColor = composer.j(W.e0_2.a) as W.c0_2
                        composer.p(false)
                        selectedTextColor.q
                    }
                } else {
                    composer.a0(-306087562)
                    // The comparison passes ignoreCase false, so only the exact "Buy" and "Sell"
                    // get trade colors. For example, "buy" falls to the muted s color.
                    if (tab.equals("Buy", false)) {
                        composer.a0(-306086622)
                        composer.p(false)
                        ColorTokens.buyColor
                    } else if (tab.equals("Sell", false)) {
                        composer.a0(-306085629)
                        composer.p(false)
                        ColorTokens.sellColor
                    } else {
                        composer.a0(-306084433)
                        val mutedTextColor = composer.j(W.e0_2.a) as W.c0_2
                        composer.p(false)
                        mutedTextColor.s
                    }
                }
                // This closes the outer group of whichever branch ran. Each inner branch has
                // already closed its own.
                composer.p(false)
                W.D3_2.b(
                    displayedLabel,
                    null,
                    tabTextColor,
                    tabFontSize,
                    tabFontWeight,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    composer,
                    3072,
                    3120,
                    120786
                )
                // p(true) ends each tab's column, as the p(true) after the loop does for the row.
                composer.p(true)
                index++
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.U()
        }
        return Unit
    }
}
