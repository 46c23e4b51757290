/*
 * Composable sheet body built as a three-argument lambda whose constructor fixes one of two
 * layouts. invoke reads a composer from the second argument and change flags from the third, and
 * ignores the first. Either layout opens a column node, fills it, and closes it with
 * composer.p(true). Each click or content lambda is cached in the composer slot via O and l0. It
 * is rebuilt only when its inputs report a change or the slot still holds the a0.m_2.a marker, so
 * unchanged recompositions reuse the same instance.
 */
package app.wallet

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import app.sheets.SheetListContent
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// kind 0: subscriptions sheet body; kind 1: selectable entries with a submit button.
class LaunchSheetContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Always 0 or 1, set by the constructor used. Any value other than 0 takes the
     * entries-and-submit branch.
     */
    val kind: Int
    /**
     * Holds the entry list in kind 1 and the selection callback in kind 0. invoke casts it back
     * according to kind.
     */
    val items: Any
    /**
     * Holds the coroutine scope for submission in kind 1 and the close callback in kind 0.
     */
    val onDismiss: Any
    val repository: TokenViewModel
    val selectedId: MutableState<*>
    val expanded: MutableState<*>
    val flag: MutableState<*>
    val pending: MutableState<*>

    /**
     * Builds kind 1, where onDismiss is a CoroutineScope later handed to SubmitAction rather than
     * a dismiss callback.
     */
    constructor(
        selectedId: MutableState<*>,
        expanded: MutableState<*>,
        flag: MutableState<*>,
        pending: MutableState<*>,
        items: ArrayList<*>,
        repository: TokenViewModel,
        onDismiss: CoroutineScope,
    ) {
        kind = 1
        this.items = items
        this.onDismiss = onDismiss
        this.repository = repository
        this.selectedId = selectedId
        this.expanded = expanded
        this.flag = flag
        this.pending = pending
    }

    /**
     * Builds kind 0, where items is the selection callback passed on to SheetListContent.
     */
    constructor(
        repository: TokenViewModel,
        selectedId: MutableState<*>,
        expanded: MutableState<*>,
        flag: MutableState<*>,
        items: Function1<*, *>,
        pending: MutableState<*>,
        onDismiss: Function0<*>,
    ) {
        kind = 0
        this.repository = repository
        this.selectedId = selectedId
        this.expanded = expanded
        this.flag = flag
        this.items = items
        this.pending = pending
        this.onDismiss = onDismiss
    }

    /**
     * Returns Unit in both branches.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val onSelect = items as Function1<*, *>
                val close = onDismiss as Function0<*>
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                // Change bits decide whether the body runs. (changed and 0x11) != 16 is false only
                // when bit 4 is set and bit 0 is clear: 16 gives false, while 17 or 0 give true.
                // When R rejects, composer.U() is called instead.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val fill = androidx.compose.foundation.layout.e_2.a
                    val sheetModifier = androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.e_2.h(fill, 0.0f, 560f, 1), 20f, 8f,
                    )
                    val columnPolicy = A.x_2.a(A.j_2.c, m0.c_2.k0, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, sheetModifier)
                    val constructor = L0.l_2.b
                    // The node is created with constructor only when composer.S is set; otherwise
                    // o0 runs. This opening must be matched by the composer.p(true) that ends this
                    // branch.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = L0.l_2.f
                    a0.y_2.p(setPolicy, composer, columnPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, columnLocals)
                    val setHash = L0.l_2.g
                    // The hash setter runs on creation or when the stored value differs from
                    // columnHash, so an unchanged hash skips the write.
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, columnModifier)
                    val centerVertically = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = i1.f_2.J(composer, fill)
                    // The row opened here is closed by the first composer.p(true) below, before
                    // the list is added to the outer column.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setPolicy, composer, rowPolicy)
                    a0.y_2.p(setLocals, composer, rowLocals)
                    if (composer.S || composer.O() != rowHash) {
                        F0.o_2.z(rowHash, composer, rowHash, setHash)
                    }
                    a0.y_2.p(setModifier, composer, rowModifier)
                    // The weight is the constant 1.0f, so this check always passes and the error
                    // call never runs.
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set makes the title take the row width left over
                    // after the trailing button.
                    W.D3_2.b(
                        "Subscriptions", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, (composer.j(W.M3_2.a) as W.L3_2).g, composer, 6, 0, 65532,
                    )
                    val headerState = expanded
                    // The header button's handler is rebuilt only when expanded or close change,
                    // so ClickHandler always captures the current pair.
                    val headerChanged = composer.f(headerState) or composer.f(close)
                    var onHeaderClick = composer.O()
                    val empty = a0.m_2.a
                    if (headerChanged || onHeaderClick == empty) {
                        onHeaderClick = ClickHandler(close, headerState, 1)
                        composer.l0(onHeaderClick)
                    }
                    W.h2_2.d(
                        onHeaderClick as Function0<*>, null, false, null, null, null,
                        LaunchLambdas.headerIconContent, composer, 805306368, 510,
                    )
                    // Closes the header row. Removing it would nest the list inside the row and
                    // leave the final p(true) closing the wrong node.
                    composer.p(true)
                    val padding = androidx.compose.foundation.layout.d_2.d(24f)
                    // Any change among these six inputs rebuilds SheetListContent. Otherwise the
                    // cached list content is reused, even if other captured values differ.
                    val listChanged = composer.h(repository) or composer.f(selectedId) or composer.f(headerState) or
                        composer.f(flag) or composer.f(onSelect) or composer.f(pending)
                    var listContent = composer.O()
                    if (listChanged || listContent == empty) {
                        val content = SheetListContent(repository, selectedId, headerState, flag, onSelect, pending, 3)
                        composer.l0(content)
                        listContent = content
                    }
                    Pb.g_2.a(
                        null, null, padding, null, null, null, false, null, listContent as Function1<*, *>,
                        composer, 384, 507,
                    )
                    // Closes the column opened at the start of this branch.
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                // If items was not an ArrayList here, the cast throws, so kind 1 must come from
                // the first constructor.
                val entries = items as ArrayList<*>
                val scope = onDismiss as CoroutineScope
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val columnPolicy = A.x_2.a(A.j_2.c, m0.c_2.k0, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, m0.p_2.e)
                    val constructor = L0.l_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(L0.l_2.f, composer, columnPolicy)
                    a0.y_2.p(L0.l_2.e, composer, columnLocals)
                    val setHash = L0.l_2.g
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setHash)
                    }
                    a0.y_2.p(L0.l_2.d, composer, columnModifier)
                    // Wraps the chip loop in a group that composer.p(false) closes after the last
                    // chip.
                    composer.a0(-693214180)
                    val empty = a0.m_2.a
                    for (entry in entries) {
                        val item = entry as JSONObject
                        var value = selectedId.value as String
                        // Nothing chosen yet: the first entry counts as selected.
                        if (value.isBlank()) {
                            // Because first() is reached only inside the loop, an empty entry list
                            // never calls it and renders no chips.
                            value = (entries.first() as JSONObject).optStringOr("id", "")
                        }
                        // For example, with selectedId blank and entry ids "a" and "b", value
                        // becomes "a", so only the first chip is marked selected.
                        val selected = value == item.optStringOr("id", "")
                        // Each chip's SelectAction is cached per entry and rebuilt when selectedId
                        // or that entry changes.
                        val selectChanged = composer.f(selectedId) or composer.h(item)
                        var onSelect = composer.O()
                        if (selectChanged || onSelect == empty) {
                            onSelect = SelectAction(item, selectedId, 1)
                            composer.l0(onSelect)
                        }
                        W.b0_2.c(
                            selected, onSelect as Function0<*>, i0.l_2.d(658150897, ChipLabel(item, 0), composer),
                            null, false, null, null, null, null, null, composer, 384, 4088,
                        )
                    }
                    composer.p(false)
                    // The submit action captures expanded, flag and pending too, but is rebuilt
                    // only when scope, repository, selectedId or entries change.
                    val submitChanged = composer.h(scope) or composer.h(repository) or composer.f(selectedId) or
                        composer.h(entries)
                    var onSubmit = composer.O()
                    if (submitChanged || onSubmit == empty) {
                        onSubmit = SubmitAction(expanded, selectedId, flag, pending, entries, repository, scope)
                        composer.l0(onSubmit)
                    }
                    // The third argument is the inverse of expanded.value, so the button receives
                    // false whenever expanded is true.
                    W.h2_2.a(
                        onSubmit as Function0<*>, null, !(expanded.value as Boolean), null, null, null, null, null,
                        null, LaunchLambdas.submitLabelContent, composer, 805306368, 506,
                    )
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
