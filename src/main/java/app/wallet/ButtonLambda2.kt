/*
 * Renders a Person as Compose content in one of two layouts chosen by switchIndex: a compact one
 * for a RowScope receiver and a list-row one for a LazyItemScope receiver. The instance is itself
 * a three-argument function. invoke casts its untyped arguments to a scope, an a0.r_2 and an Int
 * mask, so the caller must pass exactly those types for the chosen index or a ClassCastException
 * follows. Both layouts take the avatar color from JsonUtils.avatarColor(person) and show
 * person.name, but only the list-row layout adds the handle.
 */
package app.wallet

import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * switchIndex 0 selects the compact layout, and every other value, negatives included, selects the
 * list-row layout.
 */
class ButtonLambda2(val item: Person, val switchIndex: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        when (switchIndex) {
            0 -> {
                val person = item
                val name = person.name
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                // The body runs only when R returns true for these two mask tests, otherwise U is
                // called. The second argument is false exactly when bits 1 and 16 of intValue read
                // as 16 alone: 16 gives false, while 17 or 0 gives true.
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    // The avatar size here is 28, against 48 in the list-row layout.
                    ColorTokens.Avatar(person.avatar, name, 28, JsonUtils.avatarColor(person), null, composer, 384, 16)
                    A.D0_2.b(composer, androidx.compose.foundation.layout.e_2.o(m0.p_2.e, 6f))
                    W.D3_2.b(name, null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 3072, 122870)
                } else {
                    composer.U()
                }
                return Unit
            }
            else  -> {
                // person is read from the property before the lines below declare a local named
                // item that shadows it, so any later use of item in this branch means the
                // LazyItemScope, not the Person.
                val person = item
                val name = person.name
                val item =  p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val intValue = p3 as Int
                if (composer.R(intValue and 1, intValue and 17 != 16)) {
                    val alignment = m0.c_2.i0
                    val rowPolicy = A.p0_2.a(A.j_2.a, alignment, composer, 48)
                    // The hash of composer.T is taken before the node is opened and is compared
                    // with O() further down.
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val baseModifier = m0.p_2.e
                    val rowModifier = i1.f_2.J(composer, baseModifier)
                    val nodeFactory = L0.l_2.b
                    // e0 is followed by k(nodeFactory) when S is true and by o0() otherwise. The
                    // inner column repeats the same pair, and each e0 is balanced by one of the
                    // two p(true) calls at the end.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }

                    val setPolicy = L0.l_2.f
                    a0.y_2.p(setPolicy, composer, rowPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, locals)
                    val setHash = L0.l_2.g
                    // F0.o_2.z runs only when S is true or O() differs from hashCode.
                    if (composer.S || composer.O() != hashCode) {
                        F0.o_2.z(hashCode, composer, hashCode, setHash)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, rowModifier)
                    // The avatar is emitted before the weighted column, so it comes first in the
                    // row.
                    ColorTokens.Avatar(person.avatar, name, 48, JsonUtils.avatarColor(person), null, composer, 384, 16)
                    val padded = androidx.compose.foundation.layout.d_2.k(baseModifier, 12f, 0.0f, 0.0f, 0.0f, 14)
                    if (!(1.0f > 0.0f)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }

                    // The weight of 1.0f with fill true is chained onto the padded modifier, and
                    // this is the only weighted child next to the fixed 48 avatar.
                    val weighted = padded.e(LayoutWeightElement(1.0f, true))
                    val columnPolicy = A.x_2.a(A.j_2.c, m0.c_2.k0, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = i1.f_2.J(composer, weighted)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setPolicy, composer, columnPolicy)
                    a0.y_2.p(setLocals, composer, columnLocals)
                    if (composer.S || composer.O() != columnHash) {
                        F0.o_2.z(columnHash, composer, columnHash, setHash)
                    }
                    a0.y_2.p(setModifier, composer, columnModifier)
                    val typography = W.M3_2.a
                    W.D3_2.b(
                        name,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        2,
                        0,
                        (composer.j(typography) as W.L3_2).g,
                        composer,
                        0,
                        3072,
                        57342
                    )
                    // The handle is prefixed with "@", so a handle "dev" is shown as "@dev".
                    val handleText = "@" + person.handle
                    val handleStyle = (composer.j(typography) as W.L3_2).l

                    W.D3_2.b(
                        handleText,
                        null,
                        (composer.j(W.e0_2.a) as W.c0_2).s,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        handleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // The first p(true) pairs with the column's e0 and the second with the row's,
                    // which closes them in reverse of their opening order.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

        }
    }
}
