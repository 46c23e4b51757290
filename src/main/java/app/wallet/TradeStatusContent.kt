/*
 * Draws one of six trade screen pieces, picked by caseIndex, when invoked with a composer object
 * and a change value. Every constructor feeds the private one, which stores owner, text and
 * callback as Any?. Each branch of invoke casts those fields to the types it needs, so a caller
 * must pair objects with the matching caseIndex or a cast throws. Branches 0, 1 and the fallback
 * check changedArg before drawing, while 2, 3 and 4 forward at once to ActionCards or TradeViews.
 * The fallback builds an order progress card with a status icon, title, status buttons and, when
 * not enabled, extra text and a hash field.
 */
package app.wallet

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import callbacks.ChoiceCallback
import content.TextContent
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Field roles depend on caseIndex. Branch 1 reads owner as the currency, text as the selected code
 * and callback as onSelect. The fallback reads them as OrderProgress, the input state and the
 * TokenViewModel.
 */
class TradeStatusContent private constructor(
    val caseIndex: Int,
    val owner: Any?,
    val enabled: Boolean,
    val text: Any?,
    val callback: Any?
) : (Any?, Any?) -> Any? {

    /**
     * General form: the caller chooses caseIndex and must supply owner, text and callback of the
     * types that branch casts to.
     */
    constructor(owner: Any?, enabled: Boolean, text: Any?, callback: Function<*>, flags: Int, caseIndex: Int) :
        this(caseIndex, owner, enabled, text, callback)

    /**
     * Fixes caseIndex 1, the currency picker; currency goes to owner and selectedCode to text.
     */
    constructor(currency: String, selectedCode: String, enabled: Boolean, onSelect: (Any?) -> Any?) :
        this(1, currency, enabled, selectedCode, onSelect)

    /**
     * Fixes caseIndex 4, with the label in text and onClick in callback, matching the casts in
     * branch 4.
     */
    constructor(viewModel: TokenViewModel, label: String, onClick: () -> Any?, enabled: Boolean, flags: Int) :
        this(4, viewModel, enabled, label, onClick)

    /**
     * A MutableState in text fits branch 0, where it is the selected state, and the fallback,
     * where it backs the hash field.
     */
    constructor(enabled: Boolean, owner: Any?, state: MutableState<*>, callback: Any?, caseIndex: Int) :
        this(caseIndex, owner, enabled, state, callback)

    /**
     * Every field is copied to a local first. modifierCompanion and emptyValue are shared by
     * several branches; emptyValue is what composer.O() results are compared with when deciding
     * whether to build a new callback object.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val index = caseIndex
        val modifierCompanion = m0.p_2.e
        val emptyValue = a0.m_2.a
        val isEnabled = enabled
        val unit = Unit
        val callbackValue = callback
        val textValue = text
        val ownerValue = owner
        when (index) {
            0 -> {
                val indexState = ownerValue as a0.g0_2
                val selectedState = textValue as MutableState<*>
                val otherState = callbackValue as MutableState<*>
                val composer = composerArg as a0.r_2
                val intValue = changedArg as Int
                // composer.R receives bit 0 of changedArg and whether its low two bits differ from
                // 2. For changedArg 2 this gives (0, false), and for 3 it gives (1, true). When R
                // returns false, the branch only calls composer.U().
                if (composer.R(intValue and 1, (intValue and 3) != 2)) {
                    // The index selector appears only when enabled is false. Either path makes one
                    // a0 call, matched by the p(false) after the if/else.
                    if (!isEnabled) {
                        composer.a0(1817957984)
                        val selectedIndex = indexState.g()
                        // Using or instead of || makes composer.f run on all three states every
                        // time, not just up to the first true.
                        val changed = composer.f(indexState) or composer.f(selectedState) or composer.f(otherState)
                        var remembered = composer.O()
                        // A new SelectionHandler is built and handed to composer.l0 only when a
                        // state changed or composer.O() returned emptyValue. Otherwise the object
                        // from composer.O() is passed on as the callback.
                        if (changed || remembered == emptyValue) {
                            remembered = SelectionHandler(3, selectedState, otherState, indexState)
                            composer.l0(remembered)
                        }
                        // The selector receives the current index from indexState.g() and a fixed
                        // 0 as its second argument.
                        IndexSelectors.indexSelector(selectedIndex, 0, remembered as (Any?) -> Any?, composer)
                    } else {
                        composer.a0(512646299)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
                return unit
            }
            1 -> {
                val currency = ownerValue as String
                val selectedCode = textValue as String
                val onSelect = callbackValue as (Any?) -> Any?
                val composer = composerArg as a0.r_2
                val intValue = changedArg as Int
                if (composer.R(intValue and 1, (intValue and 3) != 2)) {
                    // The options are always the given currency followed by "USD"; if currency is
                    // itself "USD", the list holds it twice.
                    val list = listOf(*arrayOf(currency, "USD"))
                    // The match is exact and lowercase only. With currency "EUR", selectedCode
                    // "usd" selects "USD", while "USD" or "eur" selects "EUR".
                    val selected = if (selectedCode == "usd") "USD" else currency
                    // composer.g checks the Boolean and composer.f checks the lambda. A change to
                    // either rebuilds the ChoiceCallback, which carries enabled as well as
                    // onSelect.
                    val changed = composer.g(isEnabled) or composer.f(onSelect)
                    var remembered = composer.O()
                    if (changed || remembered == emptyValue) {
                        remembered = ChoiceCallback(isEnabled, 2, onSelect)
                        composer.l0(remembered)
                    }
                    CurrencySelectors.currencySelector(list, selected, remembered as (Any?) -> Any?, androidx.compose.foundation.layout.e_2.o(modifierCompanion, 148), null, composer, 3072, 16)
                } else {
                    composer.U()
                }
                return unit
            }
            2 -> {
                val cardState = ownerValue as ActionCardState
                val label = textValue as String
                val onClick = callbackValue as () -> Any?
                val composer = composerArg as a0.r_2
                // Branches 2, 3 and 4 never read changedArg or call R and U; they pass flags from
                // a0.y_2.s, with 1 here and in branch 4 and 49 in branch 3.
                val flags = a0.y_2.s(1)
                ActionCards.actionCard(cardState, enabled, label, onClick, composer, flags)
                return unit
            }
            3 -> {
                // text and callback are read as two (Any?) -> Any? callbacks and handed to
                // orderDetails in that order, after enabled.
                val payload = ownerValue as JSONObject
                val firstCallback = textValue as (Any?) -> Any?
                val secondCallback = callbackValue as (Any?) -> Any?
                val composer = composerArg as a0.r_2
                val flags = a0.y_2.s(49)
                TradeViews.orderDetails(payload, enabled, firstCallback, secondCallback, composer, flags)
                return unit
            }
            4 -> {
                val viewModel = ownerValue as TokenViewModel
                val label = textValue as String
                val onClick = callbackValue as () -> Any?
                val composer = composerArg as a0.r_2
                val flags = a0.y_2.s(1)
                // tokenActions takes enabled after onClick, while actionCard in branch 2 takes it
                // before the label.
                TradeViews.tokenActions(viewModel, label, onClick, enabled, composer, flags)
                return unit
            }
            else -> {
                val progress = ownerValue as OrderProgress
                val inputState = textValue as MutableState<String>
                val viewModel = callbackValue as TokenViewModel
                val composer = composerArg as a0.r_2
                val intValue = changedArg as Int
                // Uses the same changedArg check as branch 0; failing it skips the whole card.
                if (composer.R(intValue and 1, (intValue and 3) != 2)) {
                    val fillModifier = androidx.compose.foundation.layout.e_2.a
                    // Padding is 12 when enabled and 16 otherwise.
                    val paddedModifier = androidx.compose.foundation.layout.d_2.h(fillModifier, if (isEnabled) 12 else 16)
                    val columnPolicy = A.x_2.a(A.j_2.g(8), m0.c_2.k0, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val columnModifier = i1.f_2.J(composer, paddedModifier)
                    val nodeFactory = L0.l_2.b
                    // The column and the row nested inside it follow one sequence. First comes e0,
                    // then k(nodeFactory) when composer.S is true or o0 otherwise. After that the
                    // measure policy, local map, key hash and modifier are set through a0.y_2.p or
                    // F0.o_2.z. The row repeats this with its own policy, hash and modifier.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = L0.l_2.e
                    a0.y_2.p(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = L0.l_2.g
                    // The key hash is written when composer.S is true or when composer.O() returns
                    // something other than hashCode.
                    if (composer.S || composer.O() != hashCode) {
                        F0.o_2.z(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, columnModifier)
                    val rowAlignment = m0.c_2.i0
                    // Unlike the column, the row gets plain modifierCompanion with no padding.
                    val rowPolicy = A.p0_2.a(A.j_2.a, rowAlignment, composer, 48)
                    val rowHashCode = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.l()
                    val rowModifier = i1.f_2.J(composer, modifierCompanion)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                    a0.y_2.p(setLocalMap, composer, rowLocalMap)
                    if (composer.S || composer.O() != rowHashCode) {
                        F0.o_2.z(rowHashCode, composer, rowHashCode, setCompositeKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, rowModifier)
                    // busy, completed and status are read once here. A busy order shows W.f2_2.a
                    // in place of any icon; otherwise one of three icons is drawn with
                    // iconModifier built from 20.
                    val busy = progress.isBusy()
                    val completed = progress.completed
                    val status = progress.status
                    if (busy) {
                        composer.a0(-1984801416)
                        W.f2_2.a(androidx.compose.foundation.layout.e_2.l(modifierCompanion, 18), 0L, 2, 0L, 0, composer, 390, 26)
                        composer.p(false)
                    } else {
                        composer.a0(-1984798939)
                        // Vector icons are cached in static fields and built once on first use.
                        val icon: z0.f_2 = if (completed && status != "failed") {
                            Y9.J_2.I()
                        } else if (status == "failed") {
                            var errorIcon = X1.G_2.c
                            if (errorIcon == null) {
                                val vectorBuilder = z0.e_2("Outlined.ErrorOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                                val fillType = z0.G_2.a
                                val fillBrush = t0.M_2(t0.s_2.b)
                                val pathBuilder = Eb.s_2(1)
                                pathBuilder.k(11.0F, 15.0F)
                                pathBuilder.h(2.0F)
                                pathBuilder.o(2.0F)
                                pathBuilder.h(-2.0F)
                                pathBuilder.o(-2.0F)
                                pathBuilder.d()
                                pathBuilder.k(11.0F, 7.0F)
                                pathBuilder.h(2.0F)
                                pathBuilder.o(6.0F)
                                pathBuilder.h(-2.0F)
                                pathBuilder.i(11.0F, 7.0F)
                                pathBuilder.d()
                                pathBuilder.k(11.99F, 2.0F)
                                pathBuilder.e(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                                pathBuilder.m(4.47F, 10.0F, 9.99F, 10.0F)
                                pathBuilder.e(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F)
                                pathBuilder.l(17.52F, 2.0F, 11.99F, 2.0F)
                                pathBuilder.d()
                                pathBuilder.k(12.0F, 20.0F)
                                pathBuilder.f(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F)
                                pathBuilder.m(3.58F, -8.0F, 8.0F, -8.0F)
                                pathBuilder.m(8.0F, 3.58F, 8.0F, 8.0F)
                                pathBuilder.m(-3.58F, 8.0F, -8.0F, 8.0F)
                                pathBuilder.d()
                                z0.e_2.a(vectorBuilder, pathBuilder.a, fillBrush)
                                errorIcon = vectorBuilder.b()
                                X1.G_2.c = errorIcon
                            }
                            errorIcon
                        } else {
                            var scheduleIcon = a.b_2.e
                            if (scheduleIcon == null) {
                                val vectorBuilder = z0.e_2("Outlined.Schedule", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                                val fillType = z0.G_2.a
                                val fillBrush = t0.M_2(t0.s_2.b)
                                val pathBuilder = Eb.s_2(1)
                                pathBuilder.k(11.99F, 2.0F)
                                pathBuilder.e(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                                pathBuilder.m(4.47F, 10.0F, 9.99F, 10.0F)
                                pathBuilder.e(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F)
                                pathBuilder.l(17.52F, 2.0F, 11.99F, 2.0F)
                                pathBuilder.d()
                                pathBuilder.k(12.0F, 20.0F)
                                pathBuilder.f(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F)
                                pathBuilder.m(3.58F, -8.0F, 8.0F, -8.0F)
                                pathBuilder.m(8.0F, 3.58F, 8.0F, 8.0F)
                                pathBuilder.m(-3.58F, 8.0F, -8.0F, 8.0F)
                                pathBuilder.d()
                                pathBuilder.k(12.5F, 7.0F)
                                pathBuilder.i(11.0F, 7.0F)
                                pathBuilder.o(6.0F)
                                pathBuilder.j(5.25F, 3.15F)
                                pathBuilder.j(0.75F, -1.23F)
                                pathBuilder.j(-4.5F, -2.67F)
                                pathBuilder.d()
                                z0.e_2.a(vectorBuilder, pathBuilder.a, fillBrush)
                                scheduleIcon = vectorBuilder.b()
                                a.b_2.e = scheduleIcon
                            }
                            scheduleIcon
                        }
                        val iconModifier = androidx.compose.foundation.layout.e_2.l(modifierCompanion, 20)
                        // The tint uses the same completed-and-not-failed test as the icon: color
                        // j from W.c0_2 on success, s in every other case. Each choice opens its
                        // own a0, and one p(false) follows either.
                        val iconTint: Long = if (completed && status != "failed") {
                            composer.a0(-1984791424)
                            (composer.j(W.e0_2.a) as W.c0_2).j
                        } else {
                            composer.a0(-1984790136)
                            (composer.j(W.e0_2.a) as W.c0_2).s
                        }
                        composer.p(false)
                        W.E0_2.b(icon, null, iconModifier, iconTint, composer, 432, 0)
                        composer.p(false)
                    }
                    val title = progress.title
                    if (!(1.0F > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0F, true) gives the title weight 1 with fill, so it
                    // takes the row space left after the icon and any buttons.
                    val titleModifier = androidx.compose.foundation.layout.d_2.k(LayoutWeightElement(1.0F, true), 10, 0.0F, 0.0F, 0.0F, 14)
                    val typographyLocal = W.M3_2.a
                    W.D3_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.j(typographyLocal) as W.L3_2).k, composer, 0, 0, 65532)
                    // When enabled, status "unknown" shows a button bound to
                    // ViewModelAction(viewModel, 18). When not enabled, the same status shows the
                    // hash field further down instead, so the two never appear together.
                    if (isEnabled && status == "unknown") {
                        composer.a0(-1984784329)
                        // The view model is checked with composer.h, while the input state later
                        // is checked with composer.f.
                        val changedViewModel = composer.h(viewModel)
                        var remembered = composer.O()
                        if (changedViewModel || remembered == emptyValue) {
                            remembered = ViewModelAction(viewModel, 18)
                            composer.l0(remembered)
                        }
                        W.h2_2.d(remembered as () -> Any?, null, false, null, null, null, StatusLabels.unknownStatusAction, composer, 805306368, 510)
                    } else {
                        composer.a0(-1407519478)
                    }
                    composer.p(false)
                    // The "pending" button, bound to ViewModelAction(viewModel, 19), appears
                    // whatever enabled is.
                    if (status == "pending") {
                        composer.a0(-1984781071)
                        val changedViewModel = composer.h(viewModel)
                        var remembered = composer.O()
                        if (changedViewModel || remembered == emptyValue) {
                            remembered = ViewModelAction(viewModel, 19)
                            composer.l0(remembered)
                        }
                        W.h2_2.d(remembered as () -> Any?, null, false, null, null, null, StatusLabels.pendingStatusAction, composer, 805306368, 510)
                    } else {
                        composer.a0(-1407519478)
                    }
                    composer.p(false)
                    // This p(true) follows the row's children, and the later p(true) follows the
                    // column's, matching the two e0 calls.
                    composer.p(true)
                    // The selectable text and subtitle appear only when enabled is false, and each
                    // is skipped when its progress field is null. The null and non-null paths make
                    // different a0 calls before the shared p(false).
                    if (!isEnabled) {
                        composer.a0(-209416234)
                        val selectableText = progress.selectableText
                        if (selectableText == null) {
                            composer.a0(2098031339)
                        } else {
                            composer.a0(2098031340)
                            T.r0_2.c(null, i0.l_2.d(-1607447986, TextContent(selectableText, 11, 0.toByte()), composer), composer, 48)
                        }
                        composer.p(false)
                    } else {
                        composer.a0(2089077486)
                    }
                    composer.p(false)
                    if (!isEnabled) {
                        composer.a0(-209411021)
                        val subtitle = progress.subtitle
                        if (subtitle == null) {
                            composer.a0(2098192942)
                        } else {
                            composer.a0(2098192943)
                            // The subtitle uses typography style l and color w from W.c0_2, while
                            // the title uses style k with default color.
                            val subtitleStyle = (composer.j(typographyLocal) as W.L3_2).l
                            W.D3_2.b(subtitle, null, (composer.j(W.e0_2.a) as W.c0_2).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
                        }
                        composer.p(false)
                    } else {
                        composer.a0(2089077486)
                    }
                    composer.p(false)
                    // Only for status "unknown" with enabled false: a text field bound to
                    // inputState and a submit button.
                    if (status == "unknown" && !isEnabled) {
                        composer.a0(2098341030)
                        val value = inputState.value as String
                        val changedInput = composer.f(inputState)
                        var remembered = composer.O()
                        if (changedInput || remembered == emptyValue) {
                            // Index 8 falls into InputValueSetter's trimming branch, so the stored
                            // text has no leading or trailing spaces.
                            remembered = InputValueSetter(inputState, 8)
                            composer.l0(remembered)
                        }
                        W.U1_2.a(value, remembered as (Any?) -> Any?, fillModifier, false, null, StatusLabels.hashInputLabel, null, null, null, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)
                        val changed = composer.h(viewModel) or composer.f(inputState)
                        var rememberedSubmit = composer.O()
                        if (changed || rememberedSubmit == emptyValue) {
                            // Rebuilt when either the view model or inputState changes, since
                            // ViewModelInputAction captures both.
                            rememberedSubmit = ViewModelInputAction(viewModel, inputState, 10)
                            composer.l0(rememberedSubmit)
                        }
                        val submitAction = rememberedSubmit as () -> Any?
                        // Submit is enabled only for "0x" followed by 64 hex digits.
                        val pattern = Pattern.compile("0x[0-9a-fA-F]{64}")
                        val inputText = inputState.value as String
                        // matches() needs the whole string to fit, so "0x" plus exactly 64
                        // characters from 0-9, a-f or A-F (66 in all) enables submit. "0X" with a
                        // capital X, 63 or 65 digits, or any other character leaves it disabled.
                        W.h2_2.d(submitAction, null, pattern.matcher(inputText).matches(), null, null, null, StatusLabels.hashSubmitAction, composer, 805306368, 506)
                    } else {
                        composer.a0(2089077486)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    // When changedArg fails the check, only composer.U() is called and nothing is
                    // drawn.
                    composer.U()
                }
                return unit
            }
        }
    }
}
