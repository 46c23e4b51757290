/*
 * Draws one of seven wallet sections through a single Function3 object: a profile header, a
 * strategy sheet, a market tab panel, an input row with confirm and clear buttons, a post card, a
 * comment composer, and a membership verification block. Each constructor fills the same six
 * untyped fields in its own arrangement and fixes caseIndex. invoke later casts those fields back
 * to the types its branch expects, so a field's meaning depends on which constructor ran. Every
 * branch receives a composer of type a0.r_2 as the second argument and an Int mask as the third,
 * and only the market branch reads the first argument, as a tab name.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Composable content shared by several wallet screens. Each constructor stores its captured values in the
 * positional fields and sets [caseIndex], which selects the section that [invoke] draws.
 */
@Suppress("UNCHECKED_CAST")
class DetailSectionLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set once by exactly one constructor to a value from 0 to 6, and read only by invoke's when.
     * Values 0 to 5 have their own branches. 6 reaches the else branch, as would any other value,
     * but no constructor sets one. The six fields below carry no fixed meaning: each constructor
     * puts different things in them.
     */
    val caseIndex: Int
    /**
     * Holds the profile JSON (0), strategy JSON (1), nullable community JSON (2), nullable editing
     * id (3), Post (4 and 5) or CoroutineScope (6). The other slots are reused the same way:
     * viewModel holds a WalletViewModel in cases 0, 2, 4, 5 and 6, but the onCancel Function0 in
     * case 3 and an M0.k0_2 in case 1. A cast in a branch throws ClassCastException if the slot
     * holds another type.
     */
    val payload: Any?
    val state: Any?
    val viewModel: Any?
    val onClick: Any?
    val onAction: Any?
    val callback: Any?

    constructor(
        statusState: a0.b0_2<*>,
        errorState: a0.b0_2<*>,
        loadingState: a0.b0_2<*>,
        address: String,
        viewModel: WalletViewModel,
        scope: CoroutineScope,
    ) {
        // Membership case. The CoroutineScope goes into payload and the address string into
        // onClick, and the three a0.b0_2 values go into state, onAction and callback. The else
        // branch of invoke reads them back in that same arrangement.
        caseIndex = 6
        this.payload = scope
        this.state = statusState
        this.viewModel = viewModel
        this.onClick = address
        this.onAction = errorState
        this.callback = loadingState
    }

    /**
     * Input-row case (3). editingId may be null, and the branch draws the clear button only when
     * it is. Both Function0 values are kept untyped, so invoke casts viewModel and onClick back to
     * () -> Unit before handing them to buttons.
     */
    constructor(
        inputState: a0.b0_2<*>,
        editingId: String?,
        onCancel: Function0<*>,
        onConfirm: Function0<*>,
        label: String,
        valueState: a0.b0_2<*>,
    ) {
        // Assignment order does not matter, since each val is assigned exactly once in each
        // constructor. What must match is the slot each value lands in and the slot invoke reads
        // it from.
        caseIndex = 3
        this.state = inputState
        this.payload = editingId
        this.viewModel = onCancel
        this.onClick = onConfirm
        this.callback = label
        this.onAction = valueState
    }

    /**
     * Comment-composer case (5). parentId and replyTo are plain strings stored in onClick and
     * callback, and commentInput passes both to the submit lambda unchanged.
     */
    constructor(
        textState: a0.b0_2<*>,
        viewModel: WalletViewModel,
        post: Post,
        parentId: String,
        replyTo: String,
        appState: a0.b0_2<*>,
    ) {
        caseIndex = 5
        this.state = textState
        this.viewModel = viewModel
        this.payload = post
        this.onClick = parentId
        this.callback = replyTo
        this.onAction = appState
    }

    /**
     * Post-card case (4). The two Function1 callbacks sit in onClick and callback, and the shared
     * app state sits in state, where postItem reads the reactions map.
     */
    constructor(
        post: Post,
        onBeforeOpen: Function0<*>,
        onOpenPost: Function1<*, *>,
        viewModel: WalletViewModel,
        onOpenAuthor: Function1<*, *>,
        appState: a0.b0_2<*>,
    ) {
        caseIndex = 4
        this.payload = post
        this.onAction = onBeforeOpen
        this.onClick = onOpenPost
        this.viewModel = viewModel
        this.callback = onOpenAuthor
        this.state = appState
    }

    /**
     * Market-panel case (2). The OrderFactory goes into state and the nullable community JSON into
     * payload, and marketSection draws the Community tab differently for each.
     */
    constructor(
        viewModel: WalletViewModel,
        market: OrderFactory,
        onOpenPost: Function1<*, *>,
        onOpenProfile: Function1<*, *>,
        community: JSONObject?,
        onOpenCommunity: Function1<*, *>,
    ) {
        caseIndex = 2
        this.viewModel = viewModel
        this.state = market
        this.onClick = onOpenPost
        this.callback = onOpenProfile
        this.payload = community
        this.onAction = onOpenCommunity
    }

    /**
     * Strategy-sheet case (1). uriHandler is of type M0.k0_2 and is stored in the viewModel slot,
     * so this is the one case where viewModel holds no WalletViewModel or Function0.
     */
    constructor(
        strategy: JSONObject,
        onOpenMarket: Function1<*, *>,
        onSelect: Function1<*, *>,
        sheetState: a0.b0_2<*>,
        selectedState: a0.b0_2<*>,
        uriHandler: M0.k0_2,
    ) {
        caseIndex = 1
        this.payload = strategy
        this.onClick = onOpenMarket
        this.callback = onSelect
        this.state = sheetState
        this.onAction = selectedState
        this.viewModel = uriHandler
    }

    /**
     * Profile-header case (0). profile may be null, and invoke then draws the setup content
     * instead of the header.
     */
    constructor(
        profile: JSONObject?,
        viewModel: WalletViewModel,
        setupState: a0.b0_2<*>,
        onSetup: Function1<*, *>,
        editState: a0.b0_2<*>,
        onOpenCommunity: Function1<*, *>,
    ) {
        caseIndex = 0
        this.payload = profile
        this.viewModel = viewModel
        this.state = setupState
        this.onClick = onSetup
        this.onAction = editState
        this.callback = onOpenCommunity
    }

    /**
     * Draws a column whose body depends on the tab string passed as p1: "Community", "Comments"
     * and "Holders" have their own branches, and any other string falls through to the info rows.
     * Called only from invoke for caseIndex 2, and returns Unit.
     */
    private fun marketSection(p1: Any?, p2: Any?, p3: Any?): Any? {
        val walletViewModel = viewModel as WalletViewModel
        val market = state as OrderFactory
        // marketCap is read before the tab check but used only by the info-rows branch, where a
        // null value hides the market-cap row.
        val marketCap = market.marketCap
        val onOpenPost = onClick as (Any?) -> Unit
        val onOpenProfile = callback as (Any?) -> Unit
        val community = payload as JSONObject?
        val onOpenCommunity = onAction as (Any?) -> Unit
        // The only branch that reads the first invoke argument. It must be a String, otherwise the
        // cast throws.
        val tab = p1 as String
        val composer = p2 as a0.r_2
        var changed = p3 as Int
        // When neither bit 2 nor bit 4 of the mask is set, one of them is added from
        // composer.f(tab): 4 when that call returns true, 2 otherwise. For example, an incoming
        // mask of 0 becomes 2 or 4.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(tab)) 4 else 2)
        }
        // Worked masks for the second argument: 16 plus the 2 from above gives 18, and 18 and 0x13
        // is 18, so the argument is false. 16 plus 4 gives 20, and 20 and 0x13 is 16, so it is
        // true. Any mask with bit 1 set is also true.
        if (composer.R(changed and 1, (changed and 0x13) != 18)) {
            val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
            // The modifier starts from the fill-width element and passes 100f and 16f to the two
            // layout helpers. 16f also appears as vertical padding in other branches.
            val columnModifier = androidx.compose.foundation.layout.d_2.j(
                androidx.compose.foundation.layout.e_2.h(fillWidth, 100f, 0.0f, 2), 0.0f, 16f, 1)
            // The same 12f value is the column's item spacing and, further down, the vertical
            // padding of the community row.
            val spacing = 12f
            val verticalArrangement = A.j_2.g(spacing)
            val start = m0.c_2.k0
            val columnPolicy = A.x_2.a(verticalArrangement, start, composer, 6)
            // Each layout block takes this hash, the composer.l() value and the materialized
            // modifier before composer.e0(), then passes them through a0.y_2.p with the L0.l_2
            // setters. The row and text blocks below repeat the same steps in the same order.
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = i1.f_2.J(composer, columnModifier)
            val nodeFactory = L0.l_2.b
            // Each composer.e0() in this method is paired with a later composer.p(true): this one
            // with the call after the tab when, the community row and its text column with the two
            // inside the else branch. Adding or removing a layout means keeping that pairing.
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = L0.l_2.f
            a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
            val setLocals = L0.l_2.e
            a0.y_2.p(setLocals, composer, columnLocals)
            val setHash = L0.l_2.g
            // The hash is passed on only when composer.S is true or composer.O() returns a value
            // different from columnHash.
            if (composer.S || composer.O() != columnHash) {
                F0.o_2.z(columnHash, composer, columnHash, setHash)
            }
            val setModifier = L0.l_2.d
            a0.y_2.p(setModifier, composer, columnMaterialized)
            // Each arm calls composer.a0 with its own key first and composer.p(false) at its end.
            // The Community arm makes a second a0 call in either inner branch and so ends with two
            // p(false) calls.
            when (tab) {
                "Community" -> {
                    composer.a0(-1200751969)
                    // A null community shows only the fixed hint text in small type, and no click
                    // handler is built.
                    if (community == null) {
                        composer.a0(1431400176)
                        val fontSize = i1.a_2.G(12)
                        val lineHeight = i1.a_2.G(15)
                        W.D3_2.b("No linked community yet", null, (composer.j(W.e0_2.a) as W.c0_2).s, fontSize, null,
                            null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 3078, 6, 130034)
                    } else {
                        composer.a0(-1200747722)
                        // The open lambda is rebuilt when either check on onOpenCommunity or
                        // community is true, or when composer.O() returns the a0.m_2.a marker.
                        // Otherwise the value from composer.O() is reused.
                        val openChanged = composer.f(onOpenCommunity) or composer.h(community)
                        var open = composer.O()
                        if (openChanged || open === a0.m_2.a) {
                            // JsonCallbackLambda is built with mode 3 here and mode 1 in the
                            // strategy sheet. The mode is passed through unchanged.
                            open = JsonCallbackLambda(onOpenCommunity, community, 3)
                            composer.l0(open)
                        }
                        // The click lambda is attached to the full-width row, so a tap anywhere on
                        // the row invokes it.
                        val rowModifier = androidx.compose.foundation.layout.d_2.j(
                            androidx.compose.foundation.a_2.c(fillWidth, false, null, null, open as () -> Unit, 15),
                            0.0f, spacing, 1)
                        val centerVertically = m0.c_2.i0
                        val rowPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = i1.f_2.J(composer, rowModifier)
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                        a0.y_2.p(setLocals, composer, rowLocals)
                        if (composer.S || composer.O() != rowHash) {
                            F0.o_2.z(rowHash, composer, rowHash, setHash)
                        }
                        a0.y_2.p(setModifier, composer, rowMaterialized)
                        if (!(1.0f > 0.0)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Weight 1 with fill true lets the name-and-members column take the row's
                        // width left over after the trailing icon.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        val textPolicy = A.x_2.a(A.j_2.c, start, composer, 0)
                        val textHash = composer.T.hashCode()
                        val textLocals = composer.l()
                        val textMaterialized = i1.f_2.J(composer, weightElement)
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(setMeasurePolicy, composer, textPolicy)
                        a0.y_2.p(setLocals, composer, textLocals)
                        if (composer.S || composer.O() != textHash) {
                            F0.o_2.z(textHash, composer, textHash, setHash)
                        }
                        a0.y_2.p(setModifier, composer, textMaterialized)
                        // The name is read with "" as the fallback argument, so a community
                        // without a name still renders a text element.
                        val name = JsonUtils2.optString(community, "name", "")
                        W.D3_2.b(name, null, 0L, 0L, a1.t_2.d0, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            196608, 0, 131038)
                        // org.json's optInt returns 0 for a missing or non-numeric key.
                        // {"members": 42} gives "42 members", and an object without the key gives
                        // "0 members".
                        val members = "${community.optInt("members")} members"
                        val fontSize = i1.a_2.G(12)
                        val lineHeight = i1.a_2.G(15)
                        W.D3_2.b(members, null, (composer.j(W.e0_2.a) as W.c0_2).s, fontSize, null, null, 0L, null,
                            lineHeight, 0, false, 0, 0, null, composer, 3072, 6, 130034)
                        // This p(true) pairs with the text column's e0(). The icon drawn next
                        // therefore sits in the row after the weighted column, not inside it.
                        composer.p(true)
                        W.E0_2.b(a.b_2.D(), null, null, 0L, composer, 48, 12)
                        // Pairs with the row's e0() and closes the community row.
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(false)
                }
                "Comments" -> {
                    composer.a0(-1200756690)
                    // Comments and Holders hand the view model and market to their own composables
                    // with a 0 mask and draw nothing themselves.
                    CommentsSection(walletViewModel, market, onOpenPost, onOpenProfile, composer, 0)
                    composer.p(false)
                }
                "Holders" -> {
                    composer.a0(-1200754280)
                    HoldersSection(walletViewModel, market, composer, 0)
                    composer.p(false)
                }
                else -> {
                    // Any tab name other than the three above, including an empty string, shows
                    // the info rows.
                    composer.a0(1431947977)
                    val details = market.details
                    // The market-cap row appears only when marketCap is non-null. For 1500 the
                    // value is "$" followed by JsonUtils2.formatNumber(1500). The else arm still
                    // calls a0 with a different key so both arms reach the same p(false).
                    if (marketCap != null) {
                        composer.a0(-1200733653)
                        JsonUtils2.InfoRow("Market cap", "\$" + JsonUtils2.formatNumber(marketCap), composer, 6)
                    } else {
                        composer.a0(1423511296)
                    }
                    composer.p(false)
                    // Liquidity is read from market.details twice, once for the null test and once
                    // for formatting, and the row is drawn only when the first read is non-null.
                    if (JsonUtils2.optDouble(details, "liquidity") != null) {
                        composer.a0(-1200731048)
                        JsonUtils2.InfoRow("Liquidity",
                            JsonUtils2.formatAmount(JsonUtils2.optDouble(details, "liquidity")), composer, 6)
                    } else {
                        composer.a0(1423511296)
                    }
                    composer.p(false)
                    // Market name and update time are always shown, whatever the optional rows
                    // above drew.
                    JsonUtils2.InfoRow("Market", market.marketName, composer, 6)
                    JsonUtils2.InfoRow("Updated", JsonUtils2.formatTimestamp(market.updatedAt), composer, 6)
                    composer.p(false)
                }
            }
            // Pairs with the column's e0() near the top of this method.
            composer.p(true)
        } else {
            // When composer.R returns false, composer.U() is the only call made in this branch.
            composer.U()
        }
        return Unit
    }

    /**
     * Draws one post through PostCard, merging this user's reaction from the shared app state into
     * the post and passing five click handlers built from the stored callbacks. Called from invoke
     * for caseIndex 4.
     */
    private fun postItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val post = payload as Post
        // The post id is the key into AppState.reactions for both reads below.
        val postId = post.id
        val onBeforeOpen = onAction as () -> Unit
        val onOpenPost = onClick as (Any?) -> Unit
        val walletViewModel = viewModel as WalletViewModel
        val onOpenAuthor = callback as (Any?) -> Unit
        val appState = state as a0.b0_2<*>
        val composer = p2 as a0.r_2
        val changed = p3 as Int
        // The mask test uses 0x11 against 16: a mask of 16 gives false, and 0, 1 or 17 give true.
        if (composer.R(changed and 1, (changed and 0x11) != 16)) {
            // shownPost is the post as passed through JsonUtils2.withReaction with the reaction
            // entry, which may be null. It is what PostCard displays and what the react lambda
            // receives.
            val shownPost = JsonUtils2.withReaction(post,
                (appState.value as AppState).reactions[postId] as PostReaction?)
            // The map is read a second time for the flag. reacted is true only when an entry
            // exists and its active field is true, so a missing entry and an inactive entry both
            // give false.
            val reaction = (appState.value as AppState).reactions[postId] as PostReaction?
            val reacted = reaction != null && reaction.active
            // The long-press handler has no change check: it is built from A.B0_2(17) only when
            // composer.O() returns the a0.m_2.a marker.
            var noOp = composer.O()
            val empty = a0.m_2.a
            if (noOp === empty) {
                noOp = A.B0_2(17)
                composer.l0(noOp)
            }
            val onLongPress = noOp as () -> Unit
            // Open and open-comments share the same three checks, so both are rebuilt together.
            // They differ only in the mode passed to PostActionLambda, 0 here and 1 below.
            val openChanged = composer.f(onBeforeOpen) or composer.f(onOpenPost) or composer.h(post)
            var open = composer.O()
            if (openChanged || open === empty) {
                open = PostActionLambda(onBeforeOpen, onOpenPost, post, 0)
                composer.l0(open)
            }
            val onOpen = open as () -> Unit
            // The react lambda is checked against shownPost, not post, so a change in the merged
            // reaction state also leads to a rebuilt handler.
            val reactChanged = composer.h(walletViewModel) or composer.h(shownPost)
            var react = composer.O()
            if (reactChanged || react === empty) {
                react = PostViewModelLambda(walletViewModel, shownPost, 0)
                composer.l0(react)
            }
            val onReact = react as () -> Unit
            val commentsChanged = composer.f(onBeforeOpen) or composer.f(onOpenPost) or composer.h(post)
            var openComments = composer.O()
            if (commentsChanged || openComments === empty) {
                openComments = PostActionLambda(onBeforeOpen, onOpenPost, post, 1)
                composer.l0(openComments)
            }
            val onOpenComments = openComments as () -> Unit
            val authorChanged = composer.f(onOpenAuthor) or composer.h(post)
            var openAuthor = composer.O()
            if (authorChanged || openAuthor === empty) {
                // PostCallbackLambda gets the author callback, the raw post and mode 2.
                openAuthor = PostCallbackLambda(onOpenAuthor, post, 2)
                composer.l0(openAuthor)
            }
            val onAuthor = openAuthor as () -> Unit
            // The link handler captures only the two callbacks and no post, so its checks leave
            // the post out.
            val linkChanged = composer.f(onBeforeOpen) or composer.f(onOpenPost)
            var openLink = composer.O()
            if (linkChanged || openLink === empty) {
                openLink = CallbackPairLambda(9, onBeforeOpen, onOpenPost)
                composer.l0(openLink)
            }
            // The fifth argument is the constant true, and reacted is passed alongside the merged
            // post.
            PostCard(shownPost, onLongPress, onOpen, onReact, true, onOpenComments, reacted,
                onAuthor, openLink as (Any?) -> Unit, composer, 24624)
        } else {
            composer.U()
        }
        return Unit
    }

    /**
     * Draws a padded column with a text field bound to textState and a centred send button, for
     * caseIndex 5. The button is enabled only when canSend holds, and its lambda carries the post,
     * parentId and replyTo.
     */
    private fun commentInput(p1: Any?, p2: Any?, p3: Any?): Any? {
        val textState = state as a0.b0_2<*>
        val walletViewModel = viewModel as WalletViewModel
        val post = payload as Post
        val parentId = onClick as String
        val replyTo = callback as String
        val appState = onAction as a0.b0_2<*>
        val composer = p2 as a0.r_2
        val changed = p3 as Int
        if (composer.R(changed and 1, (changed and 0x11) != 16)) {
            // 20f of padding is applied around the whole composer column.
            val columnModifier = androidx.compose.foundation.layout.d_2.h(m0.p_2.e, 20f)
            val columnPolicy = A.x_2.a(A.j_2.g(12f), m0.c_2.k0, composer, 6)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = i1.f_2.J(composer, columnModifier)
            val nodeFactory = L0.l_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            a0.y_2.p(L0.l_2.f, composer, columnPolicy)
            a0.y_2.p(L0.l_2.e, composer, columnLocals)
            val setHash = L0.l_2.g
            if (composer.S || composer.O() != columnHash) {
                F0.o_2.z(columnHash, composer, columnHash, setHash)
            }
            a0.y_2.p(L0.l_2.d, composer, columnMaterialized)
            // The field shows the current string in textState, so the cast assumes that state
            // always holds a String.
            val text = textState.value as String
            val textChanged = composer.f(textState)
            var onTextChange = composer.O()
            val empty = a0.m_2.a
            if (textChanged || onTextChange === empty) {
                // StateSetterLambda is built with mode 1 from textState and is rebuilt when
                // composer.f(textState) is true.
                onTextChange = StateSetterLambda(textState, 1)
                composer.l0(onTextChange)
            }
            // JsonUtils.commentFieldLabel is passed as the label content and a 16f corner shape is
            // used. The field takes the fill-width element.
            W.U1_2.a(text, onTextChange as (Any?) -> Unit, androidx.compose.foundation.layout.e_2.a, false, null, null,
                JsonUtils.commentFieldLabel, null, null, null, null, null, false, 0, 0, H.e_2.a(16f), null, composer,
                12583296, 0, 6291320)
            // Sending needs non-blank text and no submission in progress.
            val canSend = !(textState.value as String).isBlank() && !(appState.value as AppState).isSubmitting
            val centerHorizontally = m0.c_2.m0
            // HorizontalAlignElement with the centre alignment places the send button in the
            // middle of the column.
            val alignElement = HorizontalAlignElement(centerHorizontally)
            // Five checks guard the submit lambda: view model, text state, post, parentId and
            // replyTo. Changing any of them makes the next call build a new SubmitCommentLambda.
            val sendChanged = composer.h(walletViewModel) or composer.f(textState) or composer.h(post) or
                composer.f(parentId) or composer.f(replyTo)
            var send = composer.O()
            if (sendChanged || send === empty) {
                // The submit lambda gets textState itself rather than the current text.
                val submit = comments.SubmitCommentLambda(walletViewModel, post, textState, parentId, replyTo, 4)
                composer.l0(submit)
                send = submit
            }
            // canSend is the enabled flag. Whitespace-only text such as "   " is blank, so the
            // button stays disabled.
            W.h2_2.a(send as () -> Unit, alignElement, canSend, null, null, null, null, null, null,
                JsonUtils.sendButtonContent, composer, 805306368, 504)
            composer.p(true)
        } else {
            composer.U()
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex. Cases 2, 4 and 5 delegate to the helpers above, and cases 0, 1, 3
     * and the else branch draw inline. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val baseModifier = m0.p_2.e
        // Used throughout invoke as the marker that composer.O() is compared to before a lambda or
        // state is built for the first time.
        val empty = a0.m_2.a
        // Fallback given to the return colour in case 1 when returnPct is absent.
        val defaultReturn = 0.0
        when (caseIndex) {
            0 -> {
                val profile = payload as JSONObject?
                val walletViewModel = viewModel as WalletViewModel
                val setupState = state as a0.b0_2<*>
                val onSetup = onClick as (Any?) -> Unit
                val editState = onAction as a0.b0_2<*>
                val onOpenCommunity = callback as (Any?) -> Unit
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                // Same mask test as the helpers: 16 gives false, and 0 or 17 give true.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // A null profile draws only the setup content, wrapped through i0.l_2.d and
                    // passed to W.e3_2.a with a 24f shape. None of the header code below runs
                    // then.
                    if (profile == null) {
                        composer.a0(-716028244)
                        W.e3_2.a(null, H.e_2.a(24f), (composer.j(W.e0_2.a) as W.c0_2).p, 0L, 0.0f, 0.0f, null,
                            i0.l_2.d(-288536667, ProfileSetupContent(walletViewModel, setupState, onSetup, 0), composer),
                            composer, 12582912, 121)
                        composer.p(false)
                    } else {
                        composer.a0(-719984371)
                        // Name, avatar URL, initials and handle all come from
                        // JsonUtils.parseProfile, while bio, followers and communityToken are read
                        // straight from the raw JSON further down.
                        val profileInfo = JsonUtils.parseProfile(profile)
                        val name = profileInfo.name
                        val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                        val columnModifier = androidx.compose.foundation.layout.d_2.j(fillWidth, 0.0f, 8f, 1)
                        val verticalArrangement = A.j_2.g(10f)
                        val start = m0.c_2.k0
                        val columnPolicy = A.x_2.a(verticalArrangement, start, composer, 6)
                        val columnHash = composer.T.hashCode()
                        val columnLocals = composer.l()
                        val columnMaterialized = i1.f_2.J(composer, columnModifier)
                        val nodeFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        val setMeasurePolicy = L0.l_2.f
                        a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
                        val setLocals = L0.l_2.e
                        a0.y_2.p(setLocals, composer, columnLocals)
                        val setHash = L0.l_2.g
                        if (composer.S || composer.O() != columnHash) {
                            F0.o_2.z(columnHash, composer, columnHash, setHash)
                        }
                        val setModifier = L0.l_2.d
                        a0.y_2.p(setModifier, composer, columnMaterialized)
                        val centerVertically = m0.c_2.i0
                        // The row holds the avatar, a weighted text column and the action button,
                        // spaced 12f apart.
                        val rowPolicy = A.p0_2.a(A.j_2.g(12f), centerVertically, composer, 54)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = i1.f_2.J(composer, fillWidth)
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                        a0.y_2.p(setLocals, composer, rowLocals)
                        if (composer.S || composer.O() != rowHash) {
                            F0.o_2.z(rowHash, composer, rowHash, setHash)
                        }
                        a0.y_2.p(setModifier, composer, rowMaterialized)
                        val avatarUrl = profileInfo.avatarUrl
                        val initials = JsonUtils.initials(profileInfo)
                        // 48f is both the avatar size and the value passed with the action
                        // button's modifier on the baseModifier, so changing one leaves the other
                        // as it is.
                        val avatarSize = 48f
                        Avatars.Avatar(avatarUrl, name, avatarSize, initials, null, composer, 384, 16)
                        if (!(1.0f > 0.0)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weightElement = LayoutWeightElement(1.0f, true)
                        val textPolicy = A.x_2.a(A.j_2.g(3f), start, composer, 6)
                        val textHash = composer.T.hashCode()
                        val textLocals = composer.l()
                        val textMaterialized = i1.f_2.J(composer, weightElement)
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(setMeasurePolicy, composer, textPolicy)
                        a0.y_2.p(setLocals, composer, textLocals)
                        if (composer.S || composer.O() != textHash) {
                            F0.o_2.z(textHash, composer, textHash, setHash)
                        }
                        a0.y_2.p(setModifier, composer, textMaterialized)
                        val typography = W.M3_2.a
                        W.D3_2.b(name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 2, 0,
                            (composer.j(typography) as W.L3_2).h, composer, 0, 3120, 55294)
                        // The handle is prefixed with "@" as is, so a handle of "demo" shows
                        // "@demo" and an empty handle shows just "@".
                        val handleText = "@" + profileInfo.handle
                        val handleStyle = (composer.j(typography) as W.L3_2).l
                        val colorScheme = W.e0_2.a
                        W.D3_2.b(handleText, null, (composer.j(colorScheme) as W.c0_2).s, 0L, null, null, 0L, null, 0L,
                            2, false, 1, 0, handleStyle, composer, 0, 3120, 55290)
                        composer.p(true)
                        val buttonPadding = androidx.compose.foundation.layout.d_2.b(2f, 14f)
                        val buttonModifier = androidx.compose.foundation.layout.e_2.h(baseModifier, avatarSize, 0.0f, 2)
                        // This toggle lambda has no change check: it is built with
                        // ToggleStateLambda(editState, 6) only when composer.O() returns the
                        // marker.
                        var toggleEdit = composer.O()
                        if (toggleEdit === empty) {
                            toggleEdit = toggle.ToggleStateLambda(editState, 6)
                            composer.l0(toggleEdit)
                        }
                        W.h2_2.c(toggleEdit as () -> Unit, buttonModifier, false, null, null, null, buttonPadding,
                            JsonUtils.profileActionContent, composer, 817889334, 380)
                        composer.p(true)
                        // The bio paragraph appears only for non-blank text, with "" as the
                        // fallback argument; whitespace-only text counts as blank. The value is
                        // read again for display.
                        val bio = JsonUtils2.optString(profile, "bio", "")
                        if (!bio.isBlank()) {
                            composer.a0(-1237854239)
                            val bioText = JsonUtils2.optString(profile, "bio", "")
                            W.D3_2.b(bioText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                (composer.j(typography) as W.L3_2).k, composer, 0, 0, 65534)
                        } else {
                            composer.a0(276385281)
                        }
                        composer.p(false)
                        // optInt gives 0 when the key is missing, so a profile without followers
                        // still shows "0 followers".
                        W.D3_2.b("${profile.optInt("followers")} followers", null,
                            (composer.j(colorScheme) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.j(typography) as W.L3_2).l, composer, 0, 0, 65530)
                        composer.p(true)
                        // optJSONObject returns null for a missing key or a non-object value, and
                        // then no token card is drawn. Both arms still call a0, with keys that
                        // differ by one, before the shared p(false).
                        val communityToken = profile.optJSONObject("communityToken")
                        if (communityToken == null) {
                            composer.a0(-718705715)
                        } else {
                            composer.a0(-718705714)
                            W.e3_2.a(null, H.e_2.a(20f), (composer.j(colorScheme) as W.c0_2).p, 0L, 0.0f, 0.0f, null,
                                i0.l_2.d(-846051526, CommunityTokenContent(onOpenCommunity, communityToken), composer),
                                composer, 12582912, 121)
                        }
                        composer.p(false)
                        composer.p(false)
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            // Strategy sheet: header with avatar, name and category, optional one-year performance
            // lines, the rule text, an expandable details area, an optional market button, a
            // select button and a source footer.
            1 -> {
                val strategy = payload as JSONObject
                val onOpenMarket = onClick as (Any?) -> Unit
                val onSelect = callback as (Any?) -> Unit
                val sheetState = state as a0.b0_2<*>
                val selectedState = onAction as a0.b0_2<*>
                val uriHandler = viewModel as M0.k0_2
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                    // The sheet column modifier chains the fill-width element through i1.f_2.Q
                    // with i1.f_2.N(composer) and true, then padding of 22f, then i1.f_2.n with a
                    // new A.F0_2.
                    val sheetModifier = i1.f_2.n(
                        androidx.compose.foundation.layout.d_2.j(i1.f_2.Q(fillWidth, i1.f_2.N(composer), true),
                            22f, 0.0f, 2), A.F0_2())
                    val verticalArrangement = A.j_2.g(16f)
                    val start = m0.c_2.k0
                    val columnPolicy = A.x_2.a(verticalArrangement, start, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = i1.f_2.J(composer, sheetModifier)
                    val nodeFactory = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, columnLocals)
                    val setHash = L0.l_2.g
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, columnMaterialized)
                    val centerVertically = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.g(14f), centerVertically, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = i1.f_2.J(composer, baseModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                    a0.y_2.p(setLocals, composer, rowLocals)
                    if (composer.S || composer.O() != rowHash) {
                        F0.o_2.z(rowHash, composer, rowHash, setHash)
                    }
                    a0.y_2.p(setModifier, composer, rowMaterialized)
                    // The strategy avatar is drawn at 64f, and the weighted text column next to it
                    // takes the rest of the row.
                    JsonUtils.StrategyAvatar(strategy, 64f, composer, 48)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val textPolicy = A.x_2.a(A.j_2.c, start, composer, 0)
                    val textHash = composer.T.hashCode()
                    val textLocals = composer.l()
                    val textMaterialized = i1.f_2.J(composer, weightElement)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, textPolicy)
                    a0.y_2.p(setLocals, composer, textLocals)
                    if (composer.S || composer.O() != textHash) {
                        F0.o_2.z(textHash, composer, textHash, setHash)
                    }
                    a0.y_2.p(setModifier, composer, textMaterialized)
                    val name = JsonUtils2.optString(strategy, "name", "")
                    val nameSize = i1.a_2.G(23)
                    val semiBold = a1.t_2.d0
                    W.D3_2.b(name, null, 0L, nameSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131030)
                    val category = JsonUtils2.optString(strategy, "category", "")
                    val categorySize = i1.a_2.G(11)
                    W.D3_2.b(category, null, T3.a_2.T(composer).s, categorySize, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 3072, 0, 131058)
                    composer.p(true)
                    composer.p(true)
                    // All three performance lines depend on this one lookup. Each is its own if
                    // with its own a0 key and p(false), so a strategy without performance1Y draws
                    // none of them.
                    val performance = strategy.optJSONObject("performance1Y")
                    if (performance != null) {
                        composer.a0(-1451608294)
                        val returnPct = JsonUtils2.optDouble(performance, "returnPct")
                        // A null returnPct shows a dash instead of a percentage. The colour call
                        // then gets defaultReturn, 0.0, because the second read is also null.
                        val returnText = if (returnPct != null) JsonUtils.formatPercent(returnPct) else "\u2014"
                        val returnSize = i1.a_2.G(36)
                        val returnForColor = JsonUtils2.optDouble(performance, "returnPct")
                        W.D3_2.b(returnText, null,
                            JsonUtils.returnColor(returnForColor ?: defaultReturn, composer), returnSize, semiBold,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    } else {
                        composer.a0(-1464950818)
                    }
                    composer.p(false)
                    if (performance != null) {
                        composer.a0(-1451413862)
                        // The period line combines the "from" and "to" fields, each read with ""
                        // as fallback, so missing bounds leave empty text on either side of the
                        // separator.
                        val period = "1Y model \u00b7 ${JsonUtils2.optString(performance, "from", "")} \u2014 " +
                            JsonUtils2.optString(performance, "to", "")
                        val periodSize = i1.a_2.G(11)
                        W.D3_2.b(period, null, T3.a_2.T(composer).s, periodSize, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3072, 0, 131058)
                    } else {
                        composer.a0(-1464950818)
                    }
                    composer.p(false)
                    if (performance != null) {
                        composer.a0(-1451247485)
                        // The universe field, read with "" as fallback, is prefixed to a fixed
                        // disclaimer sentence.
                        val disclaimer = JsonUtils2.optString(performance, "universe", "") +
                            " \u00b7 Hypothetical compounded factor excess returns; fees excluded. These are research results, not Meridex trading returns."
                        val disclaimerSize = i1.a_2.G(11)
                        W.D3_2.b(disclaimer, null, T3.a_2.T(composer).s, disclaimerSize, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 3072, 0, 131058)
                    } else {
                        composer.a0(-1464950818)
                    }
                    composer.p(false)
                    val rule = JsonUtils2.optString(strategy, "rule", "")
                    W.D3_2.b(rule, null, 0L, i1.a_2.G(17), null, null, 0L, null, i1.a_2.G(26), 0, false, 0, 0, null,
                        composer, 3072, 6, 130038)
                    // The details toggle resets whenever another strategy id is shown.
                    val idChanged = composer.f(JsonUtils2.optString(strategy, "id", ""))
                    // The a0.b0_2 from a0.y_2.l(false) is made again whenever the id check is
                    // true, so the details area starts collapsed.
                    var expandedValue = composer.O()
                    if (idChanged || expandedValue === empty) {
                        expandedValue = a0.y_2.l(false)
                        composer.l0(expandedValue)
                    }
                    val expanded = expandedValue as a0.b0_2<*>
                    val expandedChanged = composer.f(expanded)
                    var toggleExpanded = composer.O()
                    if (expandedChanged || toggleExpanded === empty) {
                        // The toggle is tied to the current expanded state object and is rebuilt
                        // when a new one replaces it.
                        toggleExpanded = toggle.ToggleStateLambda(expanded, 8)
                        composer.l0(toggleExpanded)
                    }
                    val onToggle = toggleExpanded as () -> Unit
                    val noPadding = 0f
                    // A zero-padding A.l0_2 is passed to the toggle button, whose content comes
                    // from StateContentLambda(expanded, 2).
                    W.h2_2.d(onToggle, null, false, null, null, A.l0_2(noPadding, noPadding, noPadding, noPadding),
                        i0.l_2.d(-406174943, StateContentLambda(expanded, 2), composer), composer, 817889280, 382)
                    // Reads the Boolean held by the state. The details area shows the method and
                    // data-needed texts, plus a note when no performance object exists.
                    if (expanded.value as Boolean) {
                        composer.a0(-1450620882)
                        // The missing-record note appears only when expanded and performance is
                        // null, so the collapsed sheet never shows it.
                        if (performance == null) {
                            composer.a0(-1450610218)
                            val noteSize = i1.a_2.G(11)
                            W.D3_2.b("No complete 1Y record published.", null, T3.a_2.T(composer).s, noteSize, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                        } else {
                            composer.a0(-1464950818)
                        }
                        composer.p(false)
                        val method = JsonUtils2.optString(strategy, "method", "")
                        val methodSize = i1.a_2.G(12)
                        W.D3_2.b(method, null, T3.a_2.T(composer).s, methodSize, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3072, 0, 131058)
                        val dataNeeded = JsonUtils2.optString(strategy, "dataNeeded", "")
                        val dataSize = i1.a_2.G(12)
                        W.D3_2.b(dataNeeded, null, T3.a_2.T(composer).s, dataSize, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 3072, 0, 131058)
                    } else {
                        composer.a0(-1464950818)
                    }
                    composer.p(false)
                    val sourceId = JsonUtils2.optString(strategy, "sourceId", "")
                    // Four sourceId values map to three labels, with two of them sharing "Memes".
                    // Any other id, including an empty one, gives null and no market button.
                    val marketLabel: String? = when (sourceId) {
                        "nansen" -> "Memes"
                        "nad" -> "Memes"
                        "kuru" -> "Spot"
                        "perpl" -> "Perps"
                        else -> null
                    }
                    if (marketLabel != null) {
                        composer.a0(-2124989609)
                        val marketChanged = composer.f(onOpenMarket) or composer.f(marketLabel)
                        var openMarket = composer.O()
                        if (marketChanged || openMarket === empty) {
                            // The market lambda captures sheetState as well as the callback and
                            // label, though its checks cover only onOpenMarket and the label.
                            openMarket = events.LabelCallbackLambda(onOpenMarket, marketLabel, sheetState, 11)
                            composer.l0(openMarket)
                        }
                        W.h2_2.a(openMarket as () -> Unit,
                            androidx.compose.foundation.layout.e_2.h(fillWidth, 48f, 0.0f, 2), false,
                            H.e_2.a(100f), null, null, null, null, null,
                            i0.l_2.d(-1942145687, LabelContent(marketLabel, 0), composer), composer, 805306416, 500)
                    } else {
                        composer.a0(-1464950818)
                    }
                    composer.p(false)
                    // The select lambda is rebuilt when the onSelect or strategy check is true.
                    // Its button content reads selectedState through StrategyButtonContent.
                    val selectChanged = composer.f(onSelect) or composer.h(strategy)
                    var select = composer.O()
                    if (selectChanged || select === empty) {
                        select = JsonCallbackLambda(onSelect, strategy, 1)
                        composer.l0(select)
                    }
                    W.h2_2.a(select as () -> Unit, androidx.compose.foundation.layout.e_2.h(fillWidth, 48f, 0.0f, 2),
                        false, H.e_2.a(100f), null, null, null, null, null,
                        i0.l_2.d(-207925996, StrategyButtonContent(strategy, selectedState, 0), composer), composer,
                        805306416, 500)
                    // The footer column has 20f of padding on one side only and centres its two
                    // lines horizontally, 4f apart.
                    val footerModifier = androidx.compose.foundation.layout.d_2.k(fillWidth, 0.0f, 0.0f, 0.0f, 20f, 7)
                    val centerHorizontally = m0.c_2.m0
                    val footerPolicy = A.x_2.a(A.j_2.g(4f), centerHorizontally, composer, 54)
                    val footerHash = composer.T.hashCode()
                    val footerLocals = composer.l()
                    val footerMaterialized = i1.f_2.J(composer, footerModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, footerPolicy)
                    a0.y_2.p(setLocals, composer, footerLocals)
                    if (composer.S || composer.O() != footerHash) {
                        F0.o_2.z(footerHash, composer, footerHash, setHash)
                    }
                    a0.y_2.p(setModifier, composer, footerMaterialized)
                    val author = JsonUtils2.optString(strategy, "author", "")
                    // The source label uses the sourceName field with the author field as fallback
                    // argument.
                    val sourceText = "Source: " + JsonUtils2.optString(strategy, "sourceName", author)
                    val openChanged = composer.h(uriHandler) or composer.h(strategy)
                    var openSource = composer.O()
                    if (openChanged || openSource === empty) {
                        // OpenSourceLambda gets uriHandler and the whole strategy, and is rebuilt
                        // when either check is true.
                        openSource = links.OpenSourceLambda(16, uriHandler, strategy)
                        composer.l0(openSource)
                    }
                    // Only the source line is clickable. The notice line below it has no handler.
                    val sourceModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.a_2.c(baseModifier, false, null, null, openSource as () -> Unit, 15),
                        0.0f, 8f, 1)
                    val sourceSize = i1.a_2.G(11)
                    W.D3_2.b(sourceText, sourceModifier, T3.a_2.T(composer).s, sourceSize, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3072, 0, 131056)
                    val noticeSize = i1.a_2.G(10)
                    W.D3_2.b("Independent Meridex research \u00b7 No affiliation", null, T3.a_2.T(composer).s,
                        noticeSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    // The two p(true) calls pair with the footer's and then the sheet column's
                    // e0().
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            // The Market case reads p1 as the tab name, which is why p1 is passed through to
            // marketSection.
            2 -> return marketSection(p1, p2, p3)
            // Input row: a weighted pill button that toggles inputState and shows the label with
            // valueState, an optional clear icon button and a confirm icon button.
            3 -> {
                val inputState = state as a0.b0_2<*>
                val editingId = payload as String?
                val onCancel = viewModel as () -> Unit
                val onConfirm = onClick as () -> Unit
                val label = callback as String
                val valueState = onAction as a0.b0_2<*>
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // 16f and 4f padding are applied to baseModifier before the fill-width element
                    // is chained on with .e.
                    val rowModifier = androidx.compose.foundation.layout.d_2.i(baseModifier, 16f, 4f)
                        .e(androidx.compose.foundation.layout.e_2.a)
                    val centerVertically = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = i1.f_2.J(composer, rowModifier)
                    val nodeFactory = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(L0.l_2.f, composer, rowPolicy)
                    a0.y_2.p(L0.l_2.e, composer, rowLocals)
                    val setHash = L0.l_2.g
                    if (composer.S || composer.O() != rowHash) {
                        F0.o_2.z(rowHash, composer, rowHash, setHash)
                    }
                    a0.y_2.p(L0.l_2.d, composer, rowMaterialized)
                    val stateChanged = composer.f(inputState)
                    var toggleInput = composer.O()
                    if (stateChanged || toggleInput === empty) {
                        // StateToggleLambda(inputState, 2) is rebuilt when the check on inputState
                        // is true.
                        toggleInput = StateToggleLambda(inputState, 2)
                        composer.l0(toggleInput)
                    }
                    val onToggle = toggleInput as () -> Unit
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The pill takes weight 1 and fill true, so it takes the room left after the
                    // trailing icon buttons. 48f is passed with it to e_2.h.
                    val buttonModifier = androidx.compose.foundation.layout.e_2.h(LayoutWeightElement(1.0f, true), 48f,
                        0.0f, 2)
                    val pillShape = H.e_2.a(100f)
                    val colorScheme = W.e0_2.a
                    val surfaceColor = (composer.j(colorScheme) as W.c0_2).q
                    // The surface colour from the colour scheme goes into W.u_2.e together with
                    // t0.s_2.f, and the label content is built by TextContentLambda with mode 9.
                    W.h2_2.d(onToggle, buttonModifier, false, pillShape,
                        W.u_2.e(t0.s_2.f, surfaceColor, 0L, 0L, composer, 12), null,
                        i0.l_2.d(-860849793, events.TextContentLambda(9, label, valueState), composer), composer,
                        805306368, 484)
                    A.D0_2.b(composer, androidx.compose.foundation.layout.e_2.o(baseModifier, 8f))
                    // The clear button with onCancel is drawn only when editingId is null. When an
                    // id is present, only the confirm button follows the pill.
                    if (editingId == null) {
                        composer.a0(-1441123855)
                        T.z0_2.d(onCancel, null, false, null, JsonUtils.clearIconContent, composer, 196608, 30)
                    } else {
                        composer.a0(-1729786938)
                    }
                    composer.p(false)
                    // The confirm button is always drawn and calls onConfirm. Its colours come
                    // from T3.a_2.M applied to the scheme's q and p values.
                    T.z0_2.b(onConfirm, null, false, null,
                        T3.a_2.M((composer.j(colorScheme) as W.c0_2).q, (composer.j(colorScheme) as W.c0_2).p,
                            composer, 0),
                        JsonUtils.submitIconContent, composer, 1572864, 46)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            // Both the post card and the comment composer have their own methods, and neither
            // reads p1.
            4 -> return postItem(p1, p2, p3)
            5 -> return commentInput(p1, p2, p3)
            else -> {
                // Membership branch, reached for caseIndex 6 and for any index without its own
                // arm. It draws a verify button and, once the status JSON reports verified, a
                // finalized-block line and a badge row.
                val scope = payload as CoroutineScope
                val statusState = state as a0.b0_2<*>
                val walletViewModel = viewModel as WalletViewModel
                val address = onClick as String
                val errorState = onAction as a0.b0_2<*>
                val loadingState = callback as a0.b0_2<*>
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // The verify button is disabled while loadingState holds true. The cast
                    // assumes that state always holds a Boolean.
                    val enabled = !(loadingState.value as Boolean)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                    // The same five checks guard both the verify lambda and the badge lambda
                    // below: scope, status state, view model, address and error state.
                    // loadingState is not among them, though VerifyMembershipAction receives it.
                    val verifyChanged = composer.h(scope) or composer.f(statusState) or composer.h(walletViewModel) or
                        composer.f(address) or composer.f(errorState)
                    var verify = composer.O()
                    if (verifyChanged || verify === empty) {
                        verify = VerifyMembershipAction(loadingState, statusState, errorState, address, walletViewModel,
                            scope)
                        composer.l0(verify)
                    }
                    // The button content is StateContentLambda(statusState, 15), so its content is
                    // built from the status state rather than from the loading flag.
                    W.h2_2.a(verify as () -> Unit, fillWidth, enabled, null, null, null, null, null, null,
                        i0.l_2.d(1606323609, StateContentLambda(statusState, 15), composer), composer, 805306416, 504)
                    // A null status, or one whose verified key is missing or false, skips the
                    // whole block. optBoolean gives false for a missing key.
                    val status = statusState.value as JSONObject?
                    if (status != null && status.optBoolean("verified")) {
                        composer.a0(867324177)
                        val latestStatus = statusState.value as JSONObject?
                        val blockText = "Finalized block " + latestStatus?.optLong("observedBlock").toString()
                        val typography = W.M3_2.a
                        val blockStyle = (composer.j(typography) as W.L3_2).o
                        W.D3_2.b(blockText, null, (composer.j(W.e0_2.a) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, blockStyle, composer, 0, 0, 65530)
                        val centerVertically = m0.c_2.i0
                        val rowPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = i1.f_2.J(composer, baseModifier)
                        val nodeFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(L0.l_2.f, composer, rowPolicy)
                        a0.y_2.p(L0.l_2.e, composer, rowLocals)
                        val setHash = L0.l_2.g
                        if (composer.S || composer.O() != rowHash) {
                            F0.o_2.z(rowHash, composer, rowHash, setHash)
                        }
                        a0.y_2.p(L0.l_2.d, composer, rowMaterialized)
                        if (!(1.0f > 0.0)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The label takes weight 1 with fill true, so the control drawn after it
                        // sits at the row's end.
                        W.D3_2.b("Show my member badge", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, (composer.j(typography) as W.L3_2).k, composer, 6, 0, 65532)
                        val current = statusState.value as JSONObject?
                        val showBadge = current != null && current.optBoolean("showBadge")
                        val badgeChanged = composer.h(scope) or composer.f(statusState) or
                            composer.h(walletViewModel) or composer.f(address) or composer.f(errorState)
                        var setBadge = composer.O()
                        if (badgeChanged || setBadge === empty) {
                            // BadgeToggleLambda gets the scope, view model, address and both
                            // states with mode 7, and is passed to the control as its one-argument
                            // callback.
                            setBadge = membership.BadgeToggleLambda(scope, walletViewModel, address, statusState,
                                errorState, 7)
                            composer.l0(setBadge)
                        }
                        // Receives showBadge and the cached setBadge callback. The p(true) after
                        // it pairs with the badge row's e0().
                        androidx.compose.material3.a_2.a(showBadge, setBadge as (Any?) -> Unit, null, false, null,
                            composer, 0, 124)
                        composer.p(true)
                    } else {
                        composer.a0(848830073)
                    }
                    // Both arms of the verified test call a0 with their own key before this shared
                    // p(false).
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
