/*
 * Backs several Compose content lambdas of the wallet screen with one class. Each public
 * constructor fixes a switchIndex and stores its arguments into four untyped capture slots in a
 * set order, and invoke casts them back by that same order. invoke receives a scope, an a0.r_2 and
 * an Int mask, runs a branch body only when R accepts the mask, and otherwise calls U. Most
 * branches build click handlers that are reused unless a captured input reports a change through f
 * or h, or O() returns a0.m_2.a. Branch 1 lays out a tab strip with a moving indicator, and the
 * last branch shows a balance, an input field and two buttons gated by input validity and order
 * progress.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.wallet.ClickHandler
import org.json.JSONObject

/**
 * Indexes 0 and 4 can only come through the first constructor, which takes the index explicitly.
 * Indexes 1, 2, 3, 5 and 6 are fixed by the typed constructors. Any index other than 0 to 5
 * reaches the last branch of invoke.
 */
class ComposeLambda : (Any?, Any?, Any?) -> Any? {
    val switchIndex: Int
    /**
     * Slot order per index, first to fourth: 1 is list, onSelect, selected, feedback. 2 is state,
     * text, obj, viewModel. 3 is intState, firstText, secondText, viewModel. 5 is state,
     * secondList, state1, state3. 6 is state, appState, obj, viewModel.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?


    constructor(state: a0.b0_2<*>, second: Any?, third: Any?, fourth: Any?, index: Int) : this(index, state, second, third, fourth)

    /**
     * viewModel is moved to the fourth slot and the two texts to the second and third, which is
     * the order branch 3 casts back.
     */
    constructor(intState: a0.g0_2, viewModel: WalletViewModel, firstText: String, secondText: String) : this(3, intState, firstText, secondText, viewModel)

    /**
     * secondList is the first parameter but lands in the second slot, and branch 5 casts that slot
     * to ArrayList<JSONObject>.
     */
    constructor(secondList: ArrayList<*>, state: a0.b0_2<*>, state1: a0.b0_2<*>, state3: a0.b0_2<*>) : this(5, state, secondList, state1, state3)

    /**
     * onSelect is stored ahead of selected, so branch 1 reads onSelect from the second slot and
     * selected from the third.
     */
    constructor(list: List<String>, selected: String, feedback: B0.a_2, onSelect: Function1<*, *>) : this(1, list, onSelect, selected, feedback)

    /**
     * state goes first and viewModel last, matching the casts in branch 2.
     */
    constructor(viewModel: WalletViewModel, text: String, obj: JSONObject, state: a0.b0_2<*>) : this(2, state, text, obj, viewModel)

    /**
     * state becomes the text-field value in the last branch, while appState is the one read for
     * orderProgress when enabling the buttons.
     */
    constructor(obj: JSONObject, state: a0.b0_2<*>, viewModel: WalletViewModel, appState: a0.b0_2<*>) : this(6, state, appState, obj, viewModel)


    /**
     * Nothing here checks the index against the capture types, so a mismatch only surfaces as a
     * ClassCastException when invoke casts the slots.
     */
    private constructor(
        switchIndex: Int,
        firstCapture: Any?,
        secondCapture: Any?,
        thirdCapture: Any?,
        fourthCapture: Any?
    ) {
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        when (switchIndex) {
            0 -> {
                val state = firstCapture as a0.b0_2<*>
                val onClick = secondCapture as (Any?) -> Unit
                val obj = thirdCapture as JSONObject
                val viewModel = fourthCapture as WalletViewModel
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // Unlike the other branches, CardContent is created on every call with no f or
                    // h check before it is passed to i0.l_2.d.
                    W.e3_2.a(null, H.e_2.a(22f), (composer.j(W.e0_2.a) as W.c0_2).p, 0L, 0.0f, 0.0f, null,
                        i0.l_2.d(427179785, CardContent(state, onClick, obj, viewModel, 0), composer),
                        composer,
                        12582912,
                        121
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val onSelect = secondCapture as (Any?) -> Unit
                val boxScope = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as a0.r_2
                var intValue = p3 as Int
                val list = firstCapture as List<String>
                val selected = thirdCapture as String
                val feedback = fourthCapture as B0.a_2
                // If neither bit 2 nor bit 4 of intValue is set, 4 is OR-ed in when f(boxScope)
                // returns true and 2 otherwise. For example, 0 becomes 4 or 2, while 2 or 6 is
                // left unchanged.
                if (intValue and 6 == 0) {
                    intValue = intValue or if (composer.f(boxScope)) 4 else 2
                }
                // The second test is false exactly when the bits in 19 read as 18 alone. For
                // example, intValue 18 gives false, while 19 or 20 gives true.
                if (composer.R(intValue and 1, intValue and 19 != 18)) {
                    // The width from boxScope.c() is split evenly across the tabs, so 300 over 3
                    // tabs gives 100 per tab.
                    val tabWidth = boxScope.c() / list.size
                    // indexOf returns -1 when selected is not in the list, and that is mapped to 0
                    // so the indicator then sits under the first tab. With tabs A, B, C and
                    // selected C, the target offset is tabWidth times 2.
                    val selectedIndex = list.indexOf(selected)
                    // Animated horizontal offset of the indicator under the selected tab
                    val indicatorOffset = s.h_2.a(tabWidth * (if (selectedIndex < 0) 0 else selectedIndex), s.e_2.g(180, 0, null, 6), "home section", composer, 432, 8)
                    val fillModifier: FillElement = androidx.compose.foundation.layout.e_2.a
                    val rowPolicy = A.p0_2.a(A.j_2.a, m0.c_2.h0, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val rowModifier = i1.f_2.J(composer, fillModifier)
                    val nodeFactory = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(L0.l_2.f, composer, rowPolicy)
                    a0.y_2.p(L0.l_2.e, composer, locals)
                    val setHash = L0.l_2.g
                    if (composer.S || composer.O() != hashCode) {
                        F0.o_2.z(hashCode, composer, hashCode, setHash)
                    }
                    a0.y_2.p(L0.l_2.d, composer, rowModifier)
                    // This a0 call before the loop is balanced by the p(false) just after the loop
                    // ends.
                    composer.a0(1544451382)
                    val iterator = list.iterator()
                    val emptyMarker = a0.m_2.a
                    // Each tab gets its own weighted, clickable, padded box holding one text,
                    // closed by p(true) at the end of the iteration.
                    while (iterator.hasNext()) {
                        val tab = iterator.next()
                        if (!(1.0f > 0.0f)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weighted = androidx.compose.foundation.layout.e_2.h(LayoutWeightElement(1.0f, true), 48f, 0.0f, 2)
                        val role = T0.h_2(4)
                        // A new ClickHandler over selected, tab, feedback and onSelect is built
                        // only when one of them reports a change or O() returns the marker;
                        // otherwise the object from O() is used as the click action.
                        val changed = composer.f(selected) or composer.f(tab) or composer.h(feedback) or composer.f(onSelect)
                        var onTabClick = composer.O()
                        if (changed || onTabClick == emptyMarker) {
                            onTabClick = ClickHandler(selected, tab, feedback, onSelect, 4)
                            composer.l0(onTabClick)
                        }

                        val clickable = androidx.compose.foundation.a_2.c(weighted, false, null, role, onTabClick as () -> Unit, 11)
                        // The TabSemantics object is rebuilt only when selected or tab changes, so
                        // a change to feedback or onSelect alone leaves it as is.
                        val semanticsChanged = composer.f(selected) or composer.f(tab)
                        var semantics = composer.O()
                        if (semanticsChanged || semantics == emptyMarker) {
                            semantics = TabSemantics(selected, 0, tab)
                            composer.l0(semantics)
                        }

                        val padded = androidx.compose.foundation.layout.d_2.j(T0.m_2.a(clickable, false, semantics as (Any?) -> Unit), 0.0f, 10f, 1)
                        val boxPolicy = A.p_2.d(m0.c_2.Z, false)
                        val innerHash = java.lang.Long.hashCode(composer.T)
                        val innerLocals = composer.l()
                        val innerModifier = i1.f_2.J(composer, padded)
                        val innerFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(innerFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(L0.l_2.f, composer, boxPolicy)
                        a0.y_2.p(L0.l_2.e, composer, innerLocals)
                        val innerSetHash = L0.l_2.g
                        if (composer.S || composer.O() != innerHash) {
                            F0.o_2.z(innerHash, composer, innerHash, innerSetHash)
                        }
                        a0.y_2.p(L0.l_2.d, composer, innerModifier)
                        val fontSize: Long = i1.a_2.G(14)
                        // The selected tab gets weight d0 and color q, and every other tab gets Z
                        // and s. Each color branch calls a0 with its own key, and both are
                        // followed by the same p(false).
                        val fontWeight = if (tab == selected) a1.t_2.d0 else a1.t_2.Z
                        val color: Long
                        if (tab == selected) {
                            composer.a0(826861929)
                            color = (composer.j(W.e0_2.a) as W.c0_2).q
                        } else {
                            composer.a0(826863248)
                            color = (composer.j(W.e0_2.a) as W.c0_2).s
                        }
                        composer.p(false)
                        W.D3_2.b(tab, null, color, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 3072, 122834)
                        composer.p(true)
                    }
                    // p(false) balances the a0 before the loop, and p(true) balances the row's e0.
                    composer.p(false)
                    composer.p(true)
                    val alignment = m0.c_2.e0
                    // The indicator width is tabWidth, so it spans exactly one tab.
                    val aligned = androidx.compose.foundation.layout.e_2.o(androidx.compose.foundation.layout.b_2.a.a(m0.p_2.e, alignment), tabWidth)
                    val indicatorHeight = 2f
                    val sized = androidx.compose.foundation.layout.e_2.f(aligned, indicatorHeight)
                    // OffsetLayer is rebuilt whenever indicatorOffset reports a change, which ties
                    // the layer block to the offset value.
                    val offsetChanged = composer.f(indicatorOffset)
                    var layerBlock = composer.O()
                    if (offsetChanged || layerBlock == emptyMarker) {
                        layerBlock = OffsetLayer(indicatorOffset, 0)
                        composer.l0(layerBlock)
                    }
                    // indicatorHeight of 2f sets both the indicator's height and the value given
                    // to H.e_2.a for its shape.
                    A.p_2.a(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.d_2.j(androidx.compose.ui.graphics.a_2.a(sized, layerBlock as (Any?) -> Unit), 16f, 0.0f, 2),
                            ColorTokens.highlight,
                            H.e_2.a(indicatorHeight)
                        ), composer, 0
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            2 -> {
                val viewModel = fourthCapture as WalletViewModel
                val text = secondCapture as String
                val obj = thirdCapture as JSONObject
                val state = firstCapture as a0.b0_2<*>
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // viewModel and obj are checked with h and the other two with f. Any change
                    // rebuilds ItemClickAction over all four.
                    val changed = composer.h(viewModel) or composer.f(text) or composer.h(obj) or composer.f(state)
                    var onClick = composer.O()
                    if (changed || onClick == a0.m_2.a) {
                        onClick = ItemClickAction(viewModel, text, obj, state, 1)
                        composer.l0(onClick)
                    }
                    W.h2_2.d(onClick as () -> Unit, null, false, null, null, null,
                        i0.l_2.d(-972974810, ItemLabel(obj, 1), composer), composer,
                        805306368,
                        510)
                } else {
                    composer.U()
                }
                return Unit
            }
            3 -> {
                val intState = firstCapture as a0.g0_2
                val viewModel = fourthCapture as WalletViewModel
                val firstText = secondCapture as String
                val secondText = thirdCapture as String
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // Any change among intState, viewModel or the two texts rebuilds the
                    // ClickHandler, and IndexedLabel reads the same intState for its label.
                    val changed = composer.f(intState) or composer.h(viewModel) or composer.f(firstText) or composer.f(secondText)
                    var onClick = composer.O()
                    if (changed || onClick == a0.m_2.a) {
                        onClick = ClickHandler(viewModel, firstText, secondText, intState, 7)
                        composer.l0(onClick)
                    }

                    W.h2_2.d(onClick as () -> Unit, androidx.compose.foundation.layout.e_2.a, false, null, null, null,
                        i0.l_2.d(-1377371247, IndexedLabel(6, intState), composer),
                        composer,
                        805306416,
                        508
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            4 -> {
                val firstState = firstCapture as a0.b0_2<*>
                val secondState = secondCapture as a0.b0_2<*>
                val thirdState = thirdCapture as a0.b0_2<*>
                val fourthState = fourthCapture as a0.b0_2<*>
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // All four states are checked with f, but the ClickHandler receives
                    // secondState before firstState, so its argument order differs from the slot
                    // order.
                    val changed = composer.f(firstState) or composer.f(secondState) or composer.f(thirdState) or composer.f(fourthState)
                    var onClick = composer.O()
                    if (changed || onClick == a0.m_2.a) {
                        onClick = ClickHandler(secondState, firstState, thirdState, fourthState, 9)
                        composer.l0(onClick)
                    }

                    W.h2_2.c(onClick as () -> Unit, androidx.compose.foundation.layout.e_2.a, false, null, null, null, null, JsonUtils.actionLabel, composer, 805306416, 508)
                } else {
                    composer.U()
                }

                return Unit
            }
            5 -> {
                val secondList = secondCapture as ArrayList<JSONObject>
                val firstState = firstCapture as a0.b0_2<*>
                val thirdState = thirdCapture as a0.b0_2<*>
                val fourthState = fourthCapture as a0.b0_2<*>
                val menu = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // One menu entry is emitted per JSONObject in secondList, so an empty list
                    // emits none. Each entry gets its own MenuItemText and its own handler check.
                    for (obj in secondList) {
                        val itemText = i0.l_2.d(-1221838451, MenuItemText(obj, 1), composer)
                        // Only firstState, obj and thirdState are checked here, although the
                        // handler is also built with fourthState.
                        val changed = composer.f(firstState) or composer.h(obj) or composer.f(thirdState)
                        var onClick = composer.O()
                        if (changed || onClick == a0.m_2.a) {
                            val handler = ClickHandler(obj, firstState, fourthState, thirdState, 10)
                            composer.l0(handler)
                            onClick = handler
                        }


                        W.e_2.b(itemText, onClick as () -> Unit, null, false, null, null, composer, 6) }
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                val obj = thirdCapture as JSONObject
                val inputState = firstCapture as a0.b0_2<*>
                val viewModel = fourthCapture as WalletViewModel
                val appState: androidx.compose.runtime.State<*> = secondCapture as a0.b0_2<*>
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    W.D3_2.b("Perpl", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(W.M3_2.a) as W.L3_2).h, composer, 6, 0, 65534)
                    // The string read for balance is passed as the fallback for balanceAUSD, and "
                    // AUSD" is appended to whatever stringOr returns. With the "—" default, a
                    // missing balance yields "— AUSD" if stringOr falls back on both keys.
                    val balance = JsonUtils2.stringOr(obj, "balance", "—")
                    JsonUtils2.LabeledValue("Trading balance", JsonUtils2.stringOr(obj, "balanceAUSD", balance) + " AUSD", composer, 6)
                    // The input state's value must be a String, or this cast throws.
                    val value = inputState.value as String

                    val fill = androidx.compose.foundation.layout.e_2.a
                    val options = androidx.compose.foundation.text.KeyboardOptions(0, 9, 0, 123)
                    val shape = H.e_2.a(16f)
                    val inputChanged = composer.f(inputState)
                    var onValueChange = composer.O()
                    val emptyMarker = a0.m_2.a
                    if (inputChanged || onValueChange == emptyMarker) {
                        // StateSetter is rebuilt only when inputState reports a change, and it is
                        // the text field's change callback.
                        onValueChange = StateSetter(inputState, 5)
                        composer.l0(onValueChange)
                    }
                    val placeholder = JsonUtils.inputPlaceholder
                    W.U1_2.a(value, onValueChange as (Any?) -> Unit, fill, false, null, placeholder, null, null, null, null, options, null, true, 0, 0, shape, null, composer, 1573248, 12779520, 6127544)
                    val rowPolicy = A.p0_2.a(A.j_2.g(12f), m0.c_2.h0, composer, 6)
                        val hashCode = java.lang.Long.hashCode(composer.T)
                        val locals = composer.l()
                        val rowModifier = i1.f_2.J(composer, m0.p_2.e)
                        val nodeFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(L0.l_2.f, composer, rowPolicy)
                        a0.y_2.p(L0.l_2.e, composer, locals)
                        val setHash = L0.l_2.g
                        if (composer.S || composer.O() != hashCode) {
                            F0.o_2.z(hashCode, composer, hashCode, setHash)
                        }
                        a0.y_2.p(L0.l_2.d, composer, rowModifier)
                        // Buttons are enabled only for valid input while nothing is in progress
                        val firstEnabled =
                            JsonUtils2.isValidInput(inputState.value as String) && !(appState.value as AppState).orderProgress.isActive()
                        if (!(1.0f > 0.0f)) {
                            B.a_2.a( "invalid weight; must be greater than zero")
                        }

                        // Each button gets its own LayoutWeightElement of 1.0f with fill true, so
                        // both buttons carry the same weight.
                        val element = LayoutWeightElement(1.0f, true)
                        val firstChanged = composer.h(viewModel) or composer.f(inputState)
                        var firstAction = composer.O()
                        if (firstChanged || firstAction == emptyMarker) {
                            // Both buttons capture the same viewModel and inputState and differ
                            // only in the ButtonAction index, 5 here and 8 below.
                            firstAction = ButtonAction(viewModel, inputState, 5)
                            composer.l0(firstAction)
                        }
                        val firstLabel = JsonUtils.firstActionLabel

                        W.h2_2.c(firstAction as () -> Unit,
                            element,
                            firstEnabled,
                            null,
                            null,
                            null,
                            null,
                            firstLabel,
                            composer,
                            805306368,
                            504)
                        // The same validity and progress test is evaluated again for the second
                        // button, reading inputState and appState afresh.
                        val secondEnabled = JsonUtils2.isValidInput(inputState.value as String) && !(appState.value as AppState).orderProgress.isActive()
                        if (!(1.0f > 0.0f)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }

                        val element1 = LayoutWeightElement(1.0f, true)
                        val secondChanged = composer.h(viewModel) or composer.f(inputState)
                        var secondAction = composer.O()
                        if (secondChanged || secondAction == emptyMarker) {
                            secondAction = ButtonAction(viewModel, inputState, 8)
                            composer.l0(secondAction)
                        }
                        val secondLabel = JsonUtils.secondActionLabel

                        W.h2_2.c((secondAction as () -> Unit),
                            element1,
                            secondEnabled,
                            null,
                            null,
                            null,
                            null,
                            secondLabel,
                            composer,
                            805306368,
                            504)
                    // This p(true) balances the e0 that opened the button row.
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

        }
    }
}
