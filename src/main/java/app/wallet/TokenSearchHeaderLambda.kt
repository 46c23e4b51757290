/*
 * Emits the header item of a lazy list: tabs, category chips, a search field and an optional
 * launch button. launchMode decides the layout. When it is false, a tab row is shown, and the
 * category chips appear only while the selected tab is "Tokens". When it is true, the tabs and
 * chips are skipped and a launch button with onLaunch follows the search field. The header reads
 * and writes the shared selectedTab, searchQuery, sortState and categoryState holders through the
 * actions it builds.
 */
package app.wallet

import androidx.compose.foundation.layout.LayoutWeightElement

class TokenSearchHeaderLambda(
    @JvmField val launchMode: Boolean,
    @JvmField val selectedTab: a0.b0_2<String>,
    @JvmField val searchQuery: a0.b0_2<String>,
    @JvmField val sortState: a0.b0_2<String>,
    @JvmField val categoryState: a0.b0_2<String>,
    @JvmField val onLaunch: () -> Unit,
) : (androidx.compose.foundation.lazy.LazyItemScope, a0.r_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, composer: a0.r_2, changed: Int) {
        // The body is skipped only when changed has bit 16 set and bit 1 clear: 16 gives false,
        // while 0 or 17 give true. In the false case composer.U() runs instead.
        if (composer.R(changed and 1, (changed and 0x11) != 16)) {
            val launch = launchMode
            val tab = selectedTab
            val query = searchQuery
            if (!launch) {
                composer.a0(-1970064738)
                // indexOf returns -1 when tab.value is none of the three labels, and that -1 is
                // passed on as the selected index.
                val selectedIndex = listOf(*arrayOf("Tokens", "Perps", "Prediction")).indexOf(tab.value)
                val containerColor = (composer.j(W.e0_2.a) as W.c0_2).n
                val indicator = CommonUi.tabIndicator
                val divider = CommonUi.tabDivider
                // The tab content receives the tab, query and sort holders, so choosing a tab
                // there can change what the header shows next.
                val tabs = i0.l_2.d(345945758, TabsContent(tab, query, sortState), composer)
                W.x3_2.a(selectedIndex, null, containerColor, 0L, 16f, indicator, divider, tabs, composer, 14376960)
            } else {
                composer.a0(-1975401047)
            }
            // Closes whichever of the two tab groups was opened above.
            composer.p(false)
            val modifier = m0.p_2.e
            val empty = a0.m_2.a
            // Chips appear only outside launch mode and only while the "Tokens" tab is selected.
            // In every other case an empty group with key -1975401047 is opened and closed.
            if (!launch && tab.value == "Tokens") {
                composer.a0(-617721550)
                // Horizontally scrollable row of category chips.
                val scrollRow = i1.f_2.Q(androidx.compose.foundation.layout.e_2.a, i1.f_2.N(composer), false)
                val gap = 4f
                val paddedRow = androidx.compose.foundation.layout.d_2.i(scrollRow, 16f, gap)
                val chipsPolicy = A.p0_2.a(A.j_2.g(gap), m0.c_2.h0, composer, 6)
                val chipsKeyHash = composer.T.hashCode()
                val chipsLocals = composer.l()
                val chipsMaterialized = i1.f_2.J(composer, paddedRow)
                val chipsFactory = L0.l_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(chipsFactory)
                } else {
                    composer.o0()
                }
                a0.y_2.p(L0.l_2.f, composer, chipsPolicy)
                a0.y_2.p(L0.l_2.e, composer, chipsLocals)
                val setChipsKeyHash = L0.l_2.g
                if (composer.S || composer.O() != chipsKeyHash) {
                    F0.o_2.z(chipsKeyHash, composer, chipsKeyHash, setChipsKeyHash)
                }
                a0.y_2.p(L0.l_2.d, composer, chipsMaterialized)
                composer.a0(345990444)
                // The four categories are fixed, and each iteration emits one chip in this order.
                for (category in listOf(*arrayOf("Crypto", "Trending", "Graduated", "New"))) {
                    val chipModifier = androidx.compose.foundation.layout.e_2.h(modifier, 40f, 0.0f, 2)
                    val chipPadding = androidx.compose.foundation.layout.d_2.b(2f, 12f)
                    val pillShape = H.e_2.a(100)
                    val defaultPadding = W.u_2.a
                    val category_state = categoryState
                    val containerColor: Long
                    // A chip is highlighted when categoryState.value equals its label. For
                    // example, with value "Trending" only the second chip takes the scheme's q and
                    // p colors, while the others get t0.s_2.f and s.
                    if (category_state.value == category) {
                        composer.a0(-1028322788)
                        containerColor = (composer.j(W.e0_2.a) as W.c0_2).q
                        composer.p(false)
                    } else {
                        composer.a0(-1028322114)
                        composer.p(false)
                        containerColor = t0.s_2.f
                    }
                    val contentColor: Long
                    if (category_state.value == category) {
                        composer.a0(-1028319782)
                        contentColor = (composer.j(W.e0_2.a) as W.c0_2).p
                    } else {
                        composer.a0(-1028318525)
                        contentColor = (composer.j(W.e0_2.a) as W.c0_2).s
                    }
                    composer.p(false)
                    val chipColors = W.u_2.e(containerColor, contentColor, 0L, 0L, composer, 12)
                    // Each chip reuses its SelectCategoryAction unless the state holder or the
                    // label changed or the sentinel is returned, so one cached action exists per
                    // chip.
                    val clickChanged = composer.f(category_state) or composer.f(category)
                    var onClick = composer.O()
                    if (clickChanged || onClick === empty) {
                        onClick = SelectCategoryAction(category, category_state, 0)
                        composer.l0(onClick)
                    }
                    W.h2_2.d(
                        onClick as () -> Unit, chipModifier, false, pillShape, chipColors, chipPadding,
                        i0.l_2.d(-1367825488, LabelContent(category, 4), composer), composer,
                        817889328, 356,
                    )
                }
                // Closes, in order, the loop group, the chip row node and the group with key
                // -617721550.
                composer.p(false)
                composer.p(true)
                composer.p(false)
            } else {
                composer.a0(-1975401047)
                composer.p(false)
            }
            // Built in every mode, so the search field is always present.
            val searchRow = androidx.compose.foundation.layout.d_2.i(modifier, 16f, 4f)
            val centerVertically = m0.c_2.i0
            val searchPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
            val searchKeyHash = composer.T.hashCode()
            val searchLocals = composer.l()
            val searchMaterialized = i1.f_2.J(composer, searchRow)
            val searchFactory = L0.l_2.b
            composer.e0()
            if (composer.S) {
                composer.k(searchFactory)
            } else {
                composer.o0()
            }
            a0.y_2.p(L0.l_2.f, composer, searchPolicy)
            a0.y_2.p(L0.l_2.e, composer, searchLocals)
            val setSearchKeyHash = L0.l_2.g
            if (composer.S || composer.O() != searchKeyHash) {
                F0.o_2.z(searchKeyHash, composer, searchKeyHash, setSearchKeyHash)
            }
            a0.y_2.p(L0.l_2.d, composer, searchMaterialized)
            val text = query.value
            // onValueChange is rebuilt only when the query holder changed or the sentinel is
            // returned. It captures the query holder, so typing updates searchQuery.
            val queryChanged = composer.f(query)
            var onValueChange = composer.O()
            if (queryChanged || onValueChange === empty) {
                onValueChange = I.p_2(query, 14)
                composer.l0(onValueChange)
            }
            // The placeholder text depends only on launchMode.
            val placeholder = if (launch) "Find a launch" else "Search tokens"
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            SearchUi.SearchField(
                text, onValueChange as (String) -> Unit, placeholder, LayoutWeightElement(1.0f, true), composer, 0,
            )
            // The launch button is emitted only in launch mode, after a spacer built from
            // modifier, and it calls onLaunch directly.
            if (launch) {
                composer.a0(2060300428)
                A.D0_2.b(composer, androidx.compose.foundation.layout.e_2.o(modifier, 8f))
                val buttonModifier = androidx.compose.foundation.layout.e_2.l(modifier, 52f)
                val colorSchemeLocal = W.e0_2.a
                val buttonColors = T3.a_2.M(
                    (composer.j(colorSchemeLocal) as W.c0_2).q,
                    (composer.j(colorSchemeLocal) as W.c0_2).p,
                    composer,
                    0,
                )
                val icon = CommonUi.launchIcon
                T.z0_2.b(onLaunch, buttonModifier, false, null, buttonColors, icon, composer, 1572912, 44)
            } else {
                composer.a0(2053479405)
            }
            // p(false) closes the launch-button group and p(true) closes the search row.
            composer.p(false)
            composer.p(true)
        } else {
            composer.U()
        }
    }
}
