/*
 * Runs one of eleven two-argument bodies chosen by cases, casting the three stored fields and both
 * call arguments to what that body expects. Branches 0 to 8 treat p1 as a composer: 0 builds an
 * onboarding column with a wallet logo row and connection controls, 2 a pool summary card, 3 three
 * tabs, 4 a title or placeholder, and 1 and 5 to 8 forward their fields to a named composable.
 * Branch 9 takes a pointer change and drag amount, and the last branch takes p1 as a Float amount
 * to scroll.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import org.json.JSONObject
import tabs.TabClickLambda
import ui.TabLabelLambda

/**
 * Two-argument lambda shared by several composables; [cases] selects which body runs.
 */
class WalletScreenLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Set at construction and never changed: 0 to 9 pick their own branch in invoke, and any other
     * value falls to the last branch, which reads p1 as a Float.
     */
    @JvmField
    val cases: Int

    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(selectedTab: a0.b0_2<*>, selectedCategory: a0.b0_2<*>, isWhitelistToggled: a0.b0_2<*>) {
        // Branch 3 is fixed here, and the slots are crossed: selectedTab lands in second and
        // selectedCategory in first, matching the casts in that branch.
        this.cases = 3
        this.second = selectedTab
        this.first = selectedCategory
        this.third = isWhitelistToggled
    }

    constructor(first: Any?, second: Any?, third: Any?, cases: Int) {
        this.cases = cases
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, marker: Int, cases: Int) {
        this.cases = cases
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Branch 4 is fixed here, with title in first, titleState in second and counter in third, the
     * order branch 4 casts them back in.
     */
    constructor(title: String, counter: a0.g0_2, titleState: a0.b0_2<*>) {
        this.cases = 4
        this.first = title
        this.third = counter
        this.second = titleState
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = m0.p_2.e
        // Compared by identity with what composer.O() returns, to tell a slot still holding
        // emptyMarker from a stored callback in the caching blocks below.
        val emptyMarker = a0.m_2.a
        when (this.cases) {
            0 -> {
                val vm = this.first as TokenViewModel
                val uiState = this.second as a0.b0_2<*>
                val onOpenUrl = this.third as Function1<Any?, Any?>
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                val centerVertically = m0.c_2.i0
                // The body runs only when composer.R returns true; it gets bit 0 of changed and
                // whether the low two bits differ from 2, so changed 2 passes false and changed 3
                // passes true. Otherwise only composer.U() is called.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val padding = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.e_2.a, 24f)
                    val gap = 16f
                    val columnMeasure = A.x_2.a(A.j_2.g(gap), m0.c_2.k0, composer, 6)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, padding)
                    val nodeFactory = L0.l_2.b
                    // Each layout node here is opened the same way: e0, then k with the node
                    // factory when composer.S is true or o0 when it is not, then measure policy
                    // and locals, the key hash only when S is set or composer.O() differs from it,
                    // and finally the modifier. A later composer.p(true) closes the node.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, columnMeasure)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, columnLocals)
                    val setKeyHash = L0.l_2.g
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, columnModifier)
                    ImageRequest(assetUrl("/assets/community-rally.png"), "Rally", 64, false, null, null, null, null, composer,
                            432, 248)
                    val typographyLocal = W.M3_2.a
                    W.D3_2.b("Welcome to Rally", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.j(typographyLocal) as W.L3_2).f, composer, 6, 0, 65534)
                    val bodyStyle = (composer.j(typographyLocal) as W.L3_2).k
                    W.D3_2.b("Your people. Your markets.", null, (composer.j(W.e0_2.a) as W.c0_2).s, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 65530)
                    // The wallet row opens inside the column; its logos sit in the composer.a0
                    // group started below, which composer.p(false) closes before composer.p(true)
                    // closes the row itself.
                    val walletRowMeasure = A.p0_2.a(A.j_2.g(12f), centerVertically, composer, 54)
                    val walletRowHash = java.lang.Long.hashCode(composer.T)
                    val walletRowLocals = composer.l()
                    val walletRowModifier = i1.f_2.J(composer, emptyModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, walletRowMeasure)
                    a0.y_2.p(setLocals, composer, walletRowLocals)
                    if (composer.S || composer.O() != walletRowHash) {
                        F0.o_2.z(walletRowHash, composer, walletRowHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, walletRowModifier)
                    composer.a0(-2030378420)
                    // Each pair holds an asset file and a display name; the file is appended to
                    // /assets/, so agent-metamask.svg is requested as
                    // assetUrl("/assets/agent-metamask.svg") at size 32, with the name passed
                    // alongside.
                    for (wallet in listOf(Pair("agent-metamask.svg", "MetaMask"),
                            Pair("wallet-coinbase.svg", "Coinbase Wallet"),
                            Pair("wallet-rainbow.svg", "Rainbow")) as List<Pair<*, *>>) {
                        val file = wallet.first as String
                        val name = wallet.second as String
                        ImageRequest(assetUrl("/assets/" + file), name, 32, false, null, null, null, null, composer, 3456, 240)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The connect button is disabled while connecting is true; the same flag is
                    // read again from uiState.value below to decide whether the device-code
                    // section appears.
                    val enabled = !(uiState.value as TokenUiState).connecting
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.a
                    val buttonModifier = androidx.compose.foundation.layout.e_2.h(fill, 54f, 0.0f, 2)
                    val shape = H.e_2.a(gap)
                    val colors = W.u_2.a(T3.a_2.T(composer).q, T3.a_2.T(composer).p, composer, 12)
                    // A new ViewModelLambda with code 2 is built only when composer.h(vm) is true
                    // or composer.O() still yields emptyMarker; otherwise the value O() returned
                    // is reused as the click handler, and composer.l0 stores any new one.
                    val vmChanged = composer.h(vm)
                    var onConnect = composer.O()
                    if (vmChanged || onConnect === emptyMarker) {
                        onConnect = ViewModelLambda(vm, 2)
                        composer.l0(onConnect)
                    }
                    W.h2_2.a(onConnect as Function0<Any?>, buttonModifier, enabled, shape, colors, null, null, null, null,
                            i0.l_2.d(1124678923, UiStateContentLambda(uiState, 0), composer), composer, 805306416, 480)
                    val hintStyle = T3.a_2.X(composer).l
                    W.D3_2.b("Google, email or your wallet", null, T3.a_2.T(composer).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, hintStyle, composer, 6, 0, 65530)
                    // Both branches open a composer.a0 group with their own key, and
                    // composer.p(false) after the if closes it, so the group nesting is the same
                    // whether or not connecting is set.
                    if ((uiState.value as TokenUiState).connecting) {
                        composer.a0(1508373404)
                        val browserHintStyle = T3.a_2.X(composer).k
                        W.D3_2.b("Finish connecting in the secure browser", null, T3.a_2.T(composer).s, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, browserHintStyle, composer, 6, 0, 65530)
                        val codeRowMeasure = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                        val codeRowHash = java.lang.Long.hashCode(composer.T)
                        val codeRowLocals = composer.l()
                        val codeRowModifier = i1.f_2.J(composer, fill)
                        val codeRowFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(codeRowFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(L0.l_2.f, composer, codeRowMeasure)
                        a0.y_2.p(L0.l_2.e, composer, codeRowLocals)
                        val codeRowSetKeyHash = L0.l_2.g
                        if (composer.S || composer.O() != codeRowHash) {
                            F0.o_2.z(codeRowHash, composer, codeRowHash, codeRowSetKeyHash)
                        }
                        a0.y_2.p(L0.l_2.d, composer, codeRowModifier)
                        val code = (uiState.value as TokenUiState).connectionCode
                        // A null connectionCode leaves just "Device code " with its trailing
                        // space; a code ABCD gives "Device code ABCD".
                        val codeText = "Device code " + (code ?: "")
                        if (!(1.0f > 0.0)) {
                            B.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Weight 1.0 lets the code text take the row width left over by the two
                        // text buttons that follow it.
                        val element = LayoutWeightElement(1.0f, true)
                        val codeStyle = T3.a_2.X(composer).l
                        W.D3_2.b(codeText, element, T3.a_2.T(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                codeStyle, composer, 0, 0, 65528)
                        // The non-short-circuit or calls both composer.h(vm) and
                        // composer.f(onOpenUrl) on every pass, so the open callback is rebuilt
                        // when either check returns true.
                        val callbacksChanged = composer.h(vm) or composer.f(onOpenUrl)
                        var onOpen = composer.O()
                        if (callbacksChanged || onOpen === emptyMarker) {
                            onOpen = ViewModelCallbackLambda(vm, onOpenUrl, 0)
                            composer.l0(onOpen)
                        }
                        W.h2_2.d(onOpen as Function0<Any?>, null, false, null, null, null, primaryTextButtonContent, composer,
                                805306368, 510)
                        val vmChangedAgain = composer.h(vm)
                        var onSecondary = composer.O()
                        if (vmChangedAgain || onSecondary === emptyMarker) {
                            // The secondary button keeps its own cached ViewModelLambda with code
                            // 3, checked against vm separately from the connect callback.
                            onSecondary = ViewModelLambda(vm, 3)
                            composer.l0(onSecondary)
                        }
                        W.h2_2.d(onSecondary as Function0<Any?>, null, false, null, null, null, secondaryTextButtonContent, composer,
                                805306368, 510)
                        // Closes the device-code row; the following composer.p(false) ends the a0
                        // group of whichever branch ran and composer.p(true) ends the outer
                        // column.
                        composer.p(true)
                    } else {
                        composer.a0(1505171879)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            // Like branches 5 to 8, this one never reads p2: it only unpacks its fields and
            // forwards them, with a0.y_2.s(1), to a named composable.
            1 -> {
                val items = this.first as List<*>
                val selected = this.second as String
                val onSelect = this.third as Function1<Any?, Any?>
                val composer = p1 as a0.r_2
                ChoiceList(items, selected, onSelect, composer, a0.y_2.s(1))
                return Unit
            }
            2 -> {
                val json = this.first as JSONObject
                val info = this.second as PoolInfo
                val status = this.third as String
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                // Same gate as branch 0: the card is built only when composer.R returns true, else
                // just composer.U() runs.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val padding = androidx.compose.foundation.layout.d_2.h(emptyModifier, 20f)
                    val spacing = A.j_2.g(16f)
                    val alignStart = m0.c_2.k0
                    val columnMeasure = A.x_2.a(spacing, alignStart, composer, 6)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, padding)
                    val nodeFactory = L0.l_2.b
                    // Outer column for the card, built from the padding and spacing values above;
                    // it stays open until the last composer.p(true) of this branch.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, columnMeasure)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, columnLocals)
                    val setKeyHash = L0.l_2.g
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, columnModifier)
                    val centerVertically = m0.c_2.i0
                    val arrangeStart = A.j_2.a
                    // Header row: pool icon at 36, an A.D0_2 element 10 wide, then a weighted
                    // column with the pair title and pool number; the composer.p(true) after the
                    // pool label closes that inner column only, leaving the row open for the
                    // status text.
                    val headerMeasure = A.p0_2.a(arrangeStart, centerVertically, composer, 48)
                    val headerHash = java.lang.Long.hashCode(composer.T)
                    val headerLocals = composer.l()
                    val headerModifier = i1.f_2.J(composer, emptyModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, headerMeasure)
                    a0.y_2.p(setLocals, composer, headerLocals)
                    if (composer.S || composer.O() != headerHash) {
                        F0.o_2.z(headerHash, composer, headerHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, headerModifier)
                    PoolItemView(info, 36, composer, 48)
                    A.D0_2.b(composer, androidx.compose.foundation.layout.e_2.o(emptyModifier, 10f))
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f, true)
                    val titleMeasure = A.x_2.a(A.j_2.c, alignStart, composer, 0)
                    val titleHash = java.lang.Long.hashCode(composer.T)
                    val titleLocals = composer.l()
                    val titleModifier = i1.f_2.J(composer, element)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, titleMeasure)
                    a0.y_2.p(setLocals, composer, titleLocals)
                    if (composer.S || composer.O() != titleHash) {
                        F0.o_2.z(titleHash, composer, titleHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, titleModifier)
                    // The title appends a fixed quote currency, so asset ABC gives "ABC / USD";
                    // pool id 7 gives "Pool #7" on the next line.
                    W.D3_2.b(info.asset + " / USD", null, 0L, 0L, a1.t_2.d0, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 196608, 0, 131038)
                    val poolLabel = "Pool #" + info.id
                    val poolLabelStyle = T3.a_2.X(composer).l
                    W.D3_2.b(poolLabel, null, T3.a_2.T(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            poolLabelStyle, composer, 0, 0, 65530)
                    composer.p(true)
                    val statusStyle = T3.a_2.X(composer).o
                    val statusColor: Long
                    // Only a state of exactly open, as returned by jsonString with an empty
                    // default, gets openColor; any other value uses T3.a_2.T(composer).s. Each
                    // branch opens and closes its own a0 group, one before and one after reading
                    // that color.
                    if (jsonString(json, "state", "") == "open") {
                        composer.a0(-918731750)
                        composer.p(false)
                        statusColor = openColor
                    } else {
                        composer.a0(-918730586)
                        statusColor = T3.a_2.T(composer).s
                        composer.p(false)
                    }
                    W.D3_2.b(status, null, statusColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, statusStyle,
                            composer, 0, 0, 65530)
                    // Closes the header row, so the stake line and the footer below sit directly
                    // in the outer column.
                    composer.p(true)
                    W.D3_2.b(F0.o_2.p(jsonString(json, "stake", ""), " ", jsonString(json, "stakeAsset", "")), null,
                            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, T3.a_2.X(composer).f, composer, 0, 0, 65534)
                    // Footer row: a weighted Entry stake label first and the entry count after it;
                    // the two composer.p(true) calls at the end close this row and then the outer
                    // column.
                    val footerMeasure = A.p0_2.a(arrangeStart, m0.c_2.h0, composer, 0)
                    val footerHash = java.lang.Long.hashCode(composer.T)
                    val footerLocals = composer.l()
                    val footerModifier = i1.f_2.J(composer, emptyModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, footerMeasure)
                    a0.y_2.p(setLocals, composer, footerLocals)
                    if (composer.S || composer.O() != footerHash) {
                        F0.o_2.z(footerHash, composer, footerHash, setKeyHash)
                    }
                    a0.y_2.p(setModifier, composer, footerModifier)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    val labelElement = LayoutWeightElement(1.0f, true)
                    val stakeLabelStyle = T3.a_2.X(composer).l
                    W.D3_2.b("Entry stake", labelElement, T3.a_2.T(composer).s, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, stakeLabelStyle, composer, 6, 0, 65528)
                    // JSONObject.optInt gives 0 when predictions is missing or not a number, so an
                    // absent field still passes 0 to F0.o_2.g with the entries suffix.
                    val entries = F0.o_2.g(json.optInt("predictions"), " entries")
                    val entriesStyle = T3.a_2.X(composer).l
                    W.D3_2.b(entries, null, T3.a_2.T(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            entriesStyle, composer, 0, 0, 65530)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            3 -> {
                val selectedTab: androidx.compose.runtime.State<*> = this.second as a0.b0_2<*>
                val selectedCategory = this.first as a0.b0_2<*>
                val isWhitelistToggled = this.third as a0.b0_2<*>
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                // Three tabs are emitted in the fixed order Tokens, Perps, Prediction; a tab is
                // selected when selectedTab.value equals its name, so a null or unknown value
                // selects none.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    for (tabName in listOf("Tokens", "Perps", "Prediction") as List<String>) {
                        val selected = (selectedTab.value as String?) == tabName
                        // Uses or rather than ||, so all four composer.f checks run for every tab
                        // on every pass; the click handler is rebuilt when any of them is true or
                        // the slot holds emptyMarker.
                        val argsChanged = composer.f(selectedTab) or composer.f(tabName) or
                                composer.f(selectedCategory) or composer.f(isWhitelistToggled)
                        var onClick = composer.O()
                        if (argsChanged || onClick === emptyMarker) {
                            // Each tab gets its own TabClickLambda with code 2, carrying the tab
                            // name and all three states.
                            val lambda = TabClickLambda(tabName, selectedTab, selectedCategory, isWhitelistToggled, 2)
                            composer.l0(lambda)
                            onClick = lambda
                        }
                        // The label content wraps TabLabelLambda with code 8 and the same tab name
                        // and selectedTab.
                        W.q3_2.b(selected, onClick as Function0<Any?>, null, false,
                                i0.l_2.d(-1084818508, TabLabelLambda(8, tabName, selectedTab), composer), 0L, 0L,
                                composer, 24576)
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            4 -> {
                val title = this.first as String
                val counter = this.third as a0.g0_2
                val titleState: androidx.compose.runtime.State<*> = this.second as a0.b0_2<*>
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // The placeholder shows only when counter.g() is 0 and titleState holds null;
                    // a nonzero counter or any non-null titleState shows title instead, even when
                    // title is empty.
                    if (counter.g() == 0 && (titleState.value as String?) == null) {
                        composer.a0(425008494)
                        TitlePlaceholder(0, composer)
                    } else {
                        composer.a0(290381981)
                        val fontWeight = a1.t_2.e0
                        W.D3_2.b(title, null, 0L, i1.a_2.G(25), fontWeight, null, 0L, null, 0L, 2, false, 1, 0, null,
                                composer, 199680, 3120, 120790)
                    }
                    // Closes the a0 group opened in either branch, so both paths leave the same
                    // nesting.
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }
            5 -> {
                // Forwards vm, the pool and the caller's modifier to PoolDetails; unlike its
                // siblings it passes a0.y_2.s(73) rather than s(1).
                val vm = this.first as TokenViewModel
                val info = this.second as PoolInfo
                val modifier = this.third as androidx.compose.ui.Modifier
                val composer = p1 as a0.r_2
                PoolDetails(vm, info, modifier, composer, a0.y_2.s(73))
                return Unit
            }
            6 -> {
                // The confirm and dismiss callbacks come from second and third, in that order.
                val uiState = this.first as TokenUiState
                val onConfirm = this.second as Function0<Any?>
                val onDismiss = this.third as Function0<Any?>
                val composer = p1 as a0.r_2
                ConnectionActions(uiState, onConfirm, onDismiss, composer, a0.y_2.s(1))
                return Unit
            }
            7 -> {
                val vm = this.first as TokenViewModel
                val text = this.second as String
                val onBack = this.third as Function0<Any?>
                val composer = p1 as a0.r_2
                TokenDetail(vm, text, onBack, composer, a0.y_2.s(1))
                return Unit
            }
            8 -> {
                // As in branch 0, third holds the URL opener, while second here holds the back
                // callback.
                val vm = this.first as TokenViewModel
                val onBack = this.second as Function0<Any?>
                val onOpenUrl = this.third as Function1<Any?, Any?>
                val composer = p1 as a0.r_2
                WalletContent(vm, onBack, onOpenUrl, composer, a0.y_2.s(1))
                return Unit
            }
            9 -> {
                // Here p1 is a pointer change and p2 a drag amount; first, second and third hold
                // the node, the last known position and a velocity tracker that persist across
                // calls.
                val dragNode = this.first as w.M_2
                val lastPosition = this.second as kotlin.jvm.internal.Ref.LongRef
                val velocityTracker = this.third as androidx.compose.ui.input.pointer.util.VelocityTracker
                val change = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val dragAmount = p2 as s0.b_2
                // The position is derived from dragNode on each call; only when s0.b_2.b(position,
                // lastPosition.element) is false is s0.b_2.d of the two folded into dragNode.v0
                // through s0.b_2.e.
                val position = L0.h_2.n(dragNode).z(0L)
                if (!s0.b_2.b(position, lastPosition.element)) {
                    val moved = s0.b_2.d(position, lastPosition.element)
                    dragNode.v0 = s0.b_2.e(dragNode.v0, moved)
                }
                // Updated on every call, after the comparison, so the next call compares against
                // this position; the first call compares against whatever the caller stored in
                // lastPosition.
                lastPosition.element = position
                // The tracker receives dragNode.v0 after this call's offset has been folded in.
                D0.d_2.g(velocityTracker, change, dragNode.v0)
                val channel = dragNode.s0
                // Nothing is sent when dragNode.s0 is null; otherwise dragAmount.a is wrapped in
                // w.q_2 and handed to trySend.
                if (channel != null) {
                    channel.trySend(w.q_2(dragAmount.a))
                }
                return Unit
            }
            else -> {
                val consumed = this.first as kotlin.jvm.internal.Ref.FloatRef
                val scrollingLogic = this.second as w.W0_2
                val scrollScope = this.third as w.T0_2
                val value = p1 as Float
                // consumed accumulates what earlier calls scrolled, and value minus
                // consumed.element is the part still left: with value 20 after 12 was consumed, 8
                // goes through d and then h.
                val deltaOffset = scrollingLogic.h(scrollingLogic.d(value - consumed.element))
                val logic = scrollScope.a
                // The result of logic.c, passed through g and then d, is what gets added to
                // consumed for the next call.
                val scrolled = scrollingLogic.d(scrollingLogic.g(logic.c(logic.k, deltaOffset, 1)))
                consumed.element += scrolled
                return Unit
            }
        }
    }
}
