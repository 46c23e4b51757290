/*
 * Serves five different composable bodies from one function object. Each constructor picks a kind
 * and stores its arguments in five shared slots. Only kind 4 puts each argument in the slot of the
 * same name. Branch by branch, invoke casts the slots back, so every cast must follow the slot
 * order of its constructor. Kind 0 draws a token card row with an icon, the name, a subtitle and
 * an ROI summary taken from the cached returns list. Kinds 1 and 2 hand off to WalletUi panels,
 * kind 3 builds and stores four callbacks for MainPanel, and any other kind hands off to
 * HomeSections.ReturnsSection.
 */
package app.wallet

import androidx.compose.foundation.layout.LayoutWeightElement
import org.json.JSONObject

/** Several composable content lambdas sharing one class; [kind] picks the body that runs. */
class HomeReturnsContent private constructor(
    val kind: Int,
    val exporter: Any?,
    val onDelete: Any?,
    val animationDuration: Any?,
    val autoBlockTime: Any?,
    val onLoadMore: Any?,
) : (a0.r_2, Int) -> Unit {

    /**
     * Kind 0 slots: exporter holds onSelect, onDelete the entry, animationDuration the token,
     * autoBlockTime the owner id and onLoadMore the home state; branch 0 of invoke reads them back
     * in that order.
     */
    constructor(
        onSelect: (JSONObject) -> Unit,
        entry: JSONObject,
        token: TokenInfo,
        ownerId: String,
        homeState: a0.b0_2,
    ) : this(0, onSelect, entry, token, ownerId, homeState)

    /**
     * Kind 4 is read by the else branch of invoke, so any kind outside 0 to 3 is treated as this
     * slot layout.
     */
    constructor(
        exporter: HomeState,
        autoBlockTime: String,
        onDelete: () -> Unit,
        animationDuration: (Any?, Any?, Any?) -> Unit,
        onLoadMore: () -> Unit,
        changed: Int,
    ) : this(4, exporter, onDelete, animationDuration, autoBlockTime, onLoadMore)

    /**
     * Kind 1 stores onEvent in exporter and the view model in onDelete; onOpen, onClose and
     * onResult fill animationDuration, autoBlockTime and onLoadMore in that order.
     */
    constructor(
        viewModel: TokenViewModel,
        onEvent: (Any?) -> Unit,
        onOpen: () -> Unit,
        onClose: () -> Unit,
        onResult: (Any?) -> Unit,
        changed: Int,
    ) : this(1, onEvent, viewModel, onOpen, onClose, onResult)

    /**
     * Kind 3 puts actionState last, in onLoadMore, while valueState and resultState take
     * animationDuration and autoBlockTime; branch 3 reads them back in this crossed order.
     */
    constructor(
        viewModel: TokenViewModel,
        inputState: a0.g0_2,
        actionState: a0.b0_2,
        valueState: a0.b0_2,
        resultState: a0.b0_2,
    ) : this(3, viewModel, inputState, valueState, resultState, actionState)

    /**
     * Kind 2 uses the same slots as kind 1, except that animationDuration holds the PanelOptions
     * instead of an open callback.
     */
    constructor(
        viewModel: TokenViewModel,
        options: PanelOptions,
        onEvent: (Any?) -> Unit,
        onChange: (Any?) -> Unit,
        onResult: (Any?) -> Unit,
        changed: Int,
    ) : this(2, onEvent, viewModel, options, onChange, onResult)

    /**
     * Casts to function types only check the arity, so a slot holding a lambda with the wrong
     * parameter types fails when the lambda is called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: a0.r_2, changed: Int) {
        when (kind) {
            0 -> {
                val onSelect = exporter as (JSONObject) -> Unit
                val entry = onDelete as JSONObject
                val token = animationDuration as TokenInfo
                val name = token.name
                val ownerId = autoBlockTime as String
                val homeState = onLoadMore as a0.b0_2
                // (changed and 3) != 2 is false only when the low two bits equal 2, e.g. changed 2
                // or 6, and true for 0, 1 or 3; when R(...) returns false, the else branch calls
                // U() and draws nothing.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val cardHeroModifier = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.layout.e_2.o(m0.p_2.e, 190f),
                        66f,
                        0f,
                        2
                    )
                    // Kotlin's Boolean `or` does not short-circuit, so f(onSelect) and h(entry)
                    // both run on every pass; using || instead would skip h whenever f returns
                    // true.
                    val cacheKey = composer.f(onSelect) or composer.h(entry)
                    var it = composer.O()
                    // A new SelectCallback is built and stored through l0 when either check
                    // returned true or O() gave back the a0.m_2.a marker; otherwise the callback
                    // stored earlier is reused.
                    if (cacheKey || it === a0.m_2.a) {
                        it = SelectCallback(onSelect, entry, 2)
                        composer.l0(it)
                    }
                    val heroSurfaceModifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.a_2.c(
                            cardHeroModifier,
                            false,
                            null,
                            null,
                            it as () -> Unit,
                            15
                        ),
                        10f
                    )
                    val cardColors = m0.c_2.i0
                    // Row: token icon followed by a weighted text column
                    val rowPolicy = A.p0_2.a(A.j_2.g(8f), cardColors, composer, 54)
                    // Row node sequence: read the key hash and locals, call e0(), then
                    // k(nodeFactory) when S is true or o0() when it is not, then the measure
                    // policy, locals, key hash and modifier setters; the column at 139 repeats
                    // this with the same setters.
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = i1.f_2.J(composer, heroSurfaceModifier)
                    val nodeFactory = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, rowLocals)
                    val setKeyHash = L0.l_2.g
                    // Of the four setters, only the key-hash setter is conditional: it runs when S
                    // is true or when O() no longer equals rowKeyHash, while the other three
                    // always go through a0.y_2.p.
                    if (composer.S || composer.O() != rowKeyHash) {
                        F0.o_2.z(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, rowModifier)
                    TokenIcons.TokenIcon(token.iconUrl, name, 32f, WalletUi.iconFallback(token), null, composer, 384, 16)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill true lets the text column take the width the row has
                    // left after the 32f icon.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = A.x_2.a(A.j_2.g(3f), m0.c_2.k0, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, element)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
                    a0.y_2.p(setLocals, composer, columnLocals)
                    if (composer.S || composer.O() != columnKeyHash) {
                        F0.o_2.z(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, columnModifier)
                    W.D3_2.b(name, null, 0L, i1.a_2.G(12), a1.t_2.d0, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                        199680, 3120, 120790)
                    val subtitle = WalletUi.subtitle(entry)
                    val subtitleSize = i1.a_2.G(11)
                    W.D3_2.b(subtitle, null, (composer.j(W.e0_2.a) as W.c0_2).s, subtitleSize, null, null, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, 3072, 3120, 120818)
                    // Prefer the owner's 30-day ROI from the cached returns list
                    val cached = (homeState.getValue() as HomeState).cache["home-returns:" + ownerId] as CachedList?
                    val summary: String
                    if (cached != null) {
                        val items = cached.items
                        if (items != null) {
                            var match: Any? = null
                            // Linear scan that stops at the first item whose author id equals the
                            // entry's owner string; later items with the same author are ignored.
                            for (item in items) {
                                val author = (item as JSONObject).optJSONObject("author")
                                val authorId = if (author != null) WalletFormat.stringOrDefault(author, "id", "") else null
                                if (authorId == WalletFormat.stringOrDefault(entry, "owner", "")) {
                                    match = item
                                    break
                                }
                            }
                            // Example: owner u7 with items [{author:{id:u3}}, {author:{id:u7},
                            // performance:{roi:0.12}}] stops at the second item, reads roi 0.12
                            // and shows formatPercent(0.12) followed by " · 30d ROI"; with no
                            // match, no performance object or a null from numberOrNull, the
                            // fallback summary is used.
                            val roi = (match as JSONObject?)?.optJSONObject("performance")
                                ?.let { WalletFormat.numberOrNull(it, "roi") }
                            summary = if (roi != null) {
                                WalletUi.formatPercent(roi.toDouble()) + " \u00b7 30d ROI"
                            } else {
                                HomeSections.fallbackSummary(entry)
                            }
                        } else {
                            summary = HomeSections.fallbackSummary(entry)
                        }
                    } else {
                        summary = HomeSections.fallbackSummary(entry)
                    }
                    val summarySize = i1.a_2.G(10)
                    W.D3_2.b(summary, null, (composer.j(W.e0_2.a) as W.c0_2).a, summarySize, null, null, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, 3072, 3120, 120818)
                    // These two p(true) calls pair with the two e0() calls of the column and the
                    // row; adding or removing a nested node must keep the counts matched.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            1 -> {
                val viewModel = onDelete as TokenViewModel
                val onEvent = exporter as (Any?) -> Unit
                val onOpen = animationDuration as () -> Unit
                val onClose = autoBlockTime as () -> Unit
                val onResult = onLoadMore as (Any?) -> Unit
                // Kinds 1 and 2 have no skip check of their own; on every call they forward the
                // stored values straight to MainPanel or ListPanel.
                WalletUi.MainPanel(viewModel, onEvent, onOpen, onClose, onResult, composer, a0.y_2.s(24625))
            }
            2 -> {
                val viewModel = onDelete as TokenViewModel
                val options = animationDuration as PanelOptions
                val onEvent = exporter as (Any?) -> Unit
                val onChange = autoBlockTime as (Any?) -> Unit
                val onResult = onLoadMore as (Any?) -> Unit
                WalletUi.ListPanel(viewModel, options, onEvent, onChange, onResult, composer, a0.y_2.s(1))
            }
            3 -> {
                val viewModel = exporter as TokenViewModel
                val inputState = onDelete as a0.g0_2
                val actionState = onLoadMore as a0.b0_2
                val valueState = animationDuration as a0.b0_2
                val resultState = autoBlockTime as a0.b0_2
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Each callback is read through O() and is rebuilt and stored with l0 only
                    // when needed. onValue and onResult are rebuilt only when O() returns the
                    // a0.m_2.a marker, so once stored they keep the states they captured. onInput
                    // and onAction are also rebuilt whenever f reports a change in inputState or
                    // actionState.
                    val empty = a0.m_2.a
                    var onValue = composer.O()
                    if (onValue === empty) {
                        onValue = StateSetter(valueState, 4)
                        composer.l0(onValue)
                    }
                    val inputChanged = composer.f(inputState)
                    var onInput = composer.O()
                    if (inputChanged || onInput === empty) {
                        onInput = IntStateAction(inputState, 3)
                        composer.l0(onInput)
                    }
                    val actionChanged = composer.f(actionState)
                    var onAction = composer.O()
                    if (actionChanged || onAction === empty) {
                        onAction = I.t_2(actionState, 23)
                        composer.l0(onAction)
                    }
                    var onResult = composer.O()
                    if (onResult === empty) {
                        onResult = StateSetter(resultState, 5)
                        composer.l0(onResult)
                    }
                    // The four stored callbacks go to the same MainPanel that kind 1 uses, here
                    // with the plain value 24624 rather than one passed through a0.y_2.s.
                    WalletUi.MainPanel(
                        viewModel,
                        onValue as (Any?) -> Unit,
                        onInput as () -> Unit,
                        onAction as () -> Unit,
                        onResult as (Any?) -> Unit,
                        composer,
                        24624
                    )
                } else {
                    composer.U()
                }
            }
            else -> {
                val state = exporter as HomeState
                val key = autoBlockTime as String
                val first = onDelete as () -> Unit
                val content = animationDuration as (Any?, Any?, Any?) -> Unit
                val last = onLoadMore as () -> Unit
                // Every kind not handled above, which covers the kind 4 constructor, reaches
                // ReturnsSection with its slots read under their own names.
                HomeSections.ReturnsSection(state, key, first, content, last, composer, a0.y_2.s(1))
            }
        }
    }
}
