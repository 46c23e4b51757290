/*
 * Renders one row of a lazy list for either a community or an entry, chosen by the kind fixed at
 * construction. Each invoke reads the JSONObject at the given index from items and emits nested
 * row and column nodes with text, an avatar and action buttons through the composer. Click
 * handlers are built as small action objects such as InvokeWithItem, JoinAction and
 * EntryClickAction. These are cached through composer.O() and composer.l0, and rebuilt only when
 * their inputs change. The shared userState is read for its busy flag in the community branch and
 * handed to the click action in the entry branch.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * One instance serves every index of a list. Its fields are fixed at construction, and invoke
 * reads items[index] on each call.
 */
class TokenListItemLambda : (androidx.compose.foundation.lazy.LazyItemScope, Int, a0.r_2, Int) -> Unit {
    /**
     * 0 selects the community branch of invoke, and any other value selects the entry branch. Only
     * the two constructors set it, to 0 or 1.
     */
    @JvmField
    val kind: Int
    @JvmField
    val items: Any
    @JvmField
    val onSelect: Function1<*, *>
    @JvmField
    val viewModel: TokenViewModel
    @JvmField
    val userState: a0.b0_2<TokenUiState>
    /**
     * Holds the Buy handler (a Function1) for kind 0 and a CoroutineScope for kind 1. invoke casts
     * it to the type that matches kind, so a value of the other type would throw
     * ClassCastException.
     */
    @JvmField
    val scope: Any

    // Community row with join and buy actions (kind 0).
    constructor(
        items: List<*>,
        onSelect: Function1<*, *>,
        viewModel: TokenViewModel,
        userState: a0.b0_2<TokenUiState>,
        scope: Function1<*, *>,
    ) {
        this.kind = 0
        this.items = items
        this.onSelect = onSelect
        this.viewModel = viewModel
        this.userState = userState
        // The last constructor argument lands in scope, and invoke later casts it back to
        // Function1 and uses it as the Buy click handler.
        this.scope = scope
    }

    // Clickable entry row launched in a coroutine scope (kind 1).
    constructor(
        items: List<*>,
        scope: CoroutineScope,
        onSelect: Function1<*, *>,
        viewModel: TokenViewModel,
        userState: a0.b0_2<TokenUiState>,
    ) {
        this.kind = 1
        this.items = items
        this.scope = scope
        this.onSelect = onSelect
        this.viewModel = viewModel
        this.userState = userState
    }

    /**
     * In both branches, each composer.a0(...) is later closed by a composer.p(false) and each
     * composer.e0() by a composer.p(true). Keep that pairing and its nesting when moving or adding
     * content.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: a0.r_2, changed: Int) {
        when (this.kind) {
            0 -> {
                val onBuy = this.scope as Function1<*, *>
                // dirty merges bits into changed. When changed has neither bit 2 nor bit 4 set, it
                // gains 4 or 2 from composer.f(item). When it lacks bits 16 and 32, it gains 32 or
                // 16 from composer.d(index). For example, changed=0 with both calls true gives
                // 4|32=36.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(item)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                // The second argument is false only when dirty has bits 2, 16 and 128 set and bit
                // 1 clear, for example 146. With dirty=36 it is true (36 and 0x93 is 0). When
                // composer.R returns false, the else branch calls composer.U() and emits nothing
                // new.
                if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
                    // Throws if index is outside items or the element is not a JSONObject.
                    val community = (items as List<*>)[index] as JSONObject
                    composer.a0(-1386092082)
                    val token = community.optJSONObject("token")
                    // The token's logoURI wins whenever a token object is present and the lookup
                    // yields a value. Only without a token does the id "monad" map to the bundled
                    // "/assets/MON.png", and any other id falls back to the community's own
                    // logoURI.
                    val logo = token?.let { CommonUi.string(it, "logoURI", "") }
                        ?: if (CommonUi.string(community, "id", "") == "monad") {
                            "/assets/MON.png"
                        } else {
                            CommonUi.string(community, "logoURI", "")
                        }
                    val rowHeight = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.layout.e_2.a,
                        112f, 0.0f, 2,
                    )
                    val select = this.onSelect
                    // onRowClick is rebuilt only when the select handler or the community object
                    // changed, or when composer.O() returned the a0.m_2.a sentinel. Otherwise the
                    // stored instance is reused.
                    val rowChanged = composer.f(select) or composer.h(community)
                    var onRowClick = composer.O()
                    val empty = a0.m_2.a
                    if (rowChanged || onRowClick === empty) {
                        onRowClick = InvokeWithItem(select, community, 2)
                        composer.l0(onRowClick)
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.a_2.c(rowHeight, false, null, null, onRowClick as () -> Unit, 15),
                        0.0f, 14f, 1,
                    )
                    val centerVertically = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.g(12f), centerVertically, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = i1.f_2.J(composer, rowModifier)
                    val nodeFactory = L0.l_2.b
                    // Node emission order: open with composer.e0(), then call
                    // composer.k(nodeFactory) when composer.S is true or composer.o0() otherwise.
                    // After that come the policy, locals, key-hash and modifier setters. The
                    // details and actions columns below repeat this exact order.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = L0.l_2.f
                    a0.y_2.p(setPolicy, composer, rowPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, rowLocals)
                    val setKeyHash = L0.l_2.g
                    // The key hash is written only when composer.S is set or the value from
                    // composer.O() differs from the current hash.
                    if (composer.S || composer.O() != rowKeyHash) {
                        F0.o_2.z(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, rowMaterialized)
                    val imageUrl = CommonUi.imageUrl(logo)
                    val name = CommonUi.string(community, "name", "")
                    val id = CommonUi.string(community, "id", "")
                    AvatarUi.Avatar(imageUrl, name, 44, id, "community", composer, 24960, 0)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true gives the details column the row width left over
                    // after the avatar and the actions column.
                    val weight = LayoutWeightElement(1.0f, true)
                    val detailsPolicy = A.x_2.a(A.j_2.g(5f), m0.c_2.k0, composer, 6)
                    val detailsKeyHash = composer.T.hashCode()
                    val detailsLocals = composer.l()
                    val detailsMaterialized = i1.f_2.J(composer, weight)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setPolicy, composer, detailsPolicy)
                    a0.y_2.p(setLocals, composer, detailsLocals)
                    if (composer.S || composer.O() != detailsKeyHash) {
                        F0.o_2.z(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, detailsMaterialized)
                    // Shows the token symbol when a token exists; otherwise it shows the community
                    // name.
                    val title = token?.let { CommonUi.string(it, "symbol", "") }
                        ?: CommonUi.string(community, "name", "")
                    val titleSize = i1.a_2.G(15)
                    val semiBold = a1.t_2.d0
                    W.D3_2.b(
                        title, null, 0L, titleSize, semiBold, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                        199680, 3120, 120790,
                    )
                    // asset stays null unless the community has a token that itself carries an
                    // "asset" object, and the Buy button depends on it.
                    var asset: JSONObject? = null
                    val symbol = if (token != null) CommonUi.string(token, "symbol", "") else null
                    // Without a token the symbol slot is null and filterNotNull drops it, so only
                    // the members text remains and no " · " separator appears. With a symbol, the
                    // two parts are joined by " · ".
                    val parts = arrayOfNulls<String>(2)
                    parts[0] = symbol
                    parts[1] = F0.o_2.g(community.optInt("members"), " members")
                    val meta = parts.filterNotNull().joinToString(" \u00b7 ")
                    val metaSize = i1.a_2.G(10)
                    val colorSchemeLocal = W.e0_2.a
                    W.D3_2.b(
                        meta, null, (composer.j(colorSchemeLocal) as W.c0_2).s, metaSize, null, null, 0L, null, 0L,
                        2, false, 1, 0, null, composer, 3072, 3120, 120818,
                    )
                    // optInt yields 0 for a missing "posts24h", so a community without that key
                    // also shows "No posts today".
                    val posts = if (community.optInt("posts24h") == 0) {
                        "No posts today"
                    } else {
                        F0.o_2.g(community.optInt("posts24h"), " posts today")
                    }
                    val postsSize = i1.a_2.G(10)
                    W.D3_2.b(
                        posts, null, (composer.j(colorSchemeLocal) as W.c0_2).s, postsSize, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3072, 0, 131058,
                    )
                    // The cap line exists only for communities with a token, and each case is
                    // wrapped in a group with its own key. When CommunityUi.marketCap returns
                    // null, the text reads "Price unavailable".
                    if (token != null) {
                        composer.a0(1785529533)
                        val cap: Number? = CommunityUi.marketCap(community)
                        val capText = cap?.let { F0.o_2.p("\$", CommonUi.formatCompact(it.toDouble()), " cap") }
                            ?: "Price unavailable"
                        W.D3_2.b(
                            capText, null, 0L, i1.a_2.G(13), semiBold, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 199680, 0, 131030,
                        )
                    } else {
                        composer.a0(-492803485)
                    }
                    // p(false) closes the cap group and p(true) closes the details column. The
                    // actions column then opens as a sibling inside the row.
                    composer.p(false)
                    composer.p(true)
                    val alignEnd = m0.c_2.m0
                    val actionsPolicy = A.x_2.a(A.j_2.g(4f), alignEnd, composer, 54)
                    val actionsKeyHash = composer.T.hashCode()
                    val actionsLocals = composer.l()
                    val actionsMaterialized = i1.f_2.J(composer, m0.p_2.e)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setPolicy, composer, actionsPolicy)
                    a0.y_2.p(setLocals, composer, actionsLocals)
                    if (composer.S || composer.O() != actionsKeyHash) {
                        F0.o_2.z(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, actionsMaterialized)
                    // optBoolean yields false for a missing "joined", so such a community shows
                    // "Join". The description repeats the same label followed by a space and the
                    // community name.
                    val joinLabel = if (community.optBoolean("joined")) "Open" else "Join"
                    val joinDescription = F0.o_2.p(
                        if (community.optBoolean("joined")) "Open" else "Join",
                        " ",
                        CommonUi.string(community, "name", ""),
                    )
                    // onJoin is rebuilt when the community, select or the view model changed, or
                    // when the sentinel is returned. JoinAction captures all three.
                    val joinChanged = composer.h(community) or composer.f(select)
                    val model = viewModel
                    val joinOrModelChanged = joinChanged or composer.h(model)
                    var onJoin = composer.O()
                    if (joinOrModelChanged || onJoin === empty) {
                        onJoin = JoinAction(community, select, model)
                        composer.l0(onJoin)
                    }
                    // Receives !userState.value.busy, so this button follows the busy flag of the
                    // shared UI state.
                    CommunityUi.ActionButton(
                        joinLabel, joinDescription, onJoin as () -> Unit, !userState.value.busy, false, composer, 0, 16,
                    )
                    if (token != null) {
                        asset = token.optJSONObject("asset")
                    }
                    // asset can be non-null only if token is non-null, because it is assigned only
                    // inside the token check. That keeps the token!! below from throwing.
                    if (asset == null) {
                        composer.a0(55158752)
                    } else {
                        composer.a0(55158753)
                        val buyDescription = F0.o_2.o("Buy ", CommonUi.string(token!!, "symbol", ""))
                        val buyChanged = composer.f(onBuy) or composer.h(asset)
                        var onBuyClick = composer.O()
                        if (buyChanged || onBuyClick === empty) {
                            onBuyClick = InvokeWithItem(onBuy, asset, 3)
                            composer.l0(onBuyClick)
                        }
                        // Unlike the Join button, this one passes a constant false rather than the
                        // busy flag.
                        CommunityUi.ActionButton(
                            "Buy", buyDescription, onBuyClick as () -> Unit, false, true, composer, 24582, 8,
                        )
                    }
                    // p(false) closes the asset group, then the two p(true) calls close the
                    // actions column and then the row.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                    // Emitted after the row node closes but before the item group ends. Its color
                    // is derived with t0.s_2.b(0.6f, ...) from the scheme's B value.
                    T.z0_2.c(
                        null, 0.0f, t0.s_2.b(0.6f, (composer.j(colorSchemeLocal) as W.c0_2).B), composer, 0, 3,
                    )
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
            else -> {
                // Same dirty-bit merging as the community branch. For example, changed=0 with both
                // checks false gives 2|16=18.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(item)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
                    // Throws if index is outside items or the element is not a JSONObject.
                    val entry = (items as List<*>)[index] as JSONObject
                    composer.a0(825592724)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                    // The click action is rebuilt when the scope, onSelect, viewModel or entry
                    // changed, or when the sentinel is returned.
                    val clickChanged = composer.h(this.scope as CoroutineScope) or composer.f(this.onSelect) or
                        composer.h(viewModel) or composer.h(entry)
                    var onClick = composer.O()
                    if (clickChanged || onClick === a0.m_2.a) {
                        val action = EntryClickAction(this.scope as CoroutineScope, this.onSelect, viewModel, entry, userState)
                        composer.l0(action)
                        onClick = action
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.a_2.c(fillWidth, false, null, null, onClick as () -> Unit, 15),
                        0.0f, 14f, 1,
                    )
                    val centerVertically = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = i1.f_2.J(composer, rowModifier)
                    val nodeFactory = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = L0.l_2.f
                    a0.y_2.p(setPolicy, composer, rowPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, rowLocals)
                    val setKeyHash = L0.l_2.g
                    if (composer.S || composer.O() != rowKeyHash) {
                        F0.o_2.z(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, rowMaterialized)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weighted column takes the row width not used by other children of the
                    // row.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = A.x_2.a(A.j_2.c, m0.c_2.k0, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = i1.f_2.J(composer, weight)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setPolicy, composer, columnPolicy)
                    a0.y_2.p(setLocals, composer, columnLocals)
                    if (composer.S || composer.O() != columnKeyHash) {
                        F0.o_2.z(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, columnMaterialized)
                    // getJSONObject throws JSONException when the "entry" key is missing or is not
                    // an object, so every element here must carry it.
                    val details = entry.getJSONObject("entry")
                    val symbol = CommonUi.string(details, "symbol", "")
                    W.D3_2.b(symbol, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    val state = CommonUi.string(entry, "state", "")
                    // Every underscore in the state becomes a space, for example "a_b_c" becomes
                    // "a b c".
                    val stateText = state.replace('_', ' ')
                    val labelStyle = (composer.j(W.M3_2.a) as W.L3_2).l
                    W.D3_2.b(
                        stateText, null, (composer.j(W.e0_2.a) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, labelStyle, composer, 0, 0, 65530,
                    )
                    // Closes the column. The summary text that follows is therefore emitted into
                    // the row beside the weighted column, not below the state line.
                    composer.p(true)
                    W.D3_2.b(
                        EntryUi.summary(entry), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070,
                    )
                    // p(true) closes the row and p(false) closes the group opened with key
                    // 825592724.
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
        }
    }
}
