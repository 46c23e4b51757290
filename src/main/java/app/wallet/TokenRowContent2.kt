/*
 * Renders one selectable token row, or passes the work on to TokenRow, depending on `variant`.
 * Variant 0 builds the row itself from the token JSON's id, logoURI, symbol, name and buybackBps
 * fields. Any other variant calls TokenRow with the same token and onSelect. Both branches cast
 * their arguments and return Unit. The click handler closes over onSelect and token, so it calls
 * onSelect with the token's id read at click time.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import org.json.JSONObject

class TokenRowContent2 : Function2<Any?, Any?, Any?> {

    @JvmField
    val variant: Int

    @JvmField
    val onSelect: (String) -> Unit

    @JvmField
    val token: JSONObject

    /**
     * This constructor always sets variant 0, so invoke takes the row-building branch.
     */
    constructor(onSelect: (String) -> Unit, token: JSONObject) {
        variant = 0
        this.onSelect = onSelect
        this.token = token
    }

    /**
     * The caller chooses the variant here, and `unused` is not stored.
     */
    constructor(token: JSONObject, onSelect: (String) -> Unit, unused: Int, variant: Int) {
        this.variant = variant
        this.token = token
        this.onSelect = onSelect
    }

    /**
     * The casts below throw ClassCastException if invoke gets arguments of other types.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as a0.r_2
                val changed = changedArg as Int
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed=2 goes to composer.U(), while changed=0 or 3 passes `true`.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                    val select = onSelect
                    val json = token
                    // Kotlin's `or` on Booleans does not short-circuit, so both f(select) and
                    // h(json) run on every call.
                    val invalid = composer.f(select) or composer.h(json)
                    var onClick = composer.O()
                    // A new click lambda is built and passed to l0 when either check reported a
                    // change, or when O() returned a0.m_2.a.
                    if (invalid || onClick == a0.m_2.a) {
                        onClick = { select(string(json, "id", "")) }
                        composer.l0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val rowModifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.a_2.c(fillMaxWidth, false, null, null, onClick as () -> Unit, 15),
                        18
                    )
                    // Row: logo, spacer, a weighted column with name and buyback, trailing icon
                    val rowPolicy = A.p0_2.a(A.j_2.a, m0.c_2.i0, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = i1.f_2.J(composer, rowModifier)
                    val factory = L0.l_2.b
                    // Each e0() here is matched by a later p(true): this one by the call after the
                    // trailing icon.
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = L0.l_2.f
                    a0.y_2.p(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = L0.l_2.e
                    a0.y_2.p(setLocals, composer, rowLocals)
                    val setCompositeKey = L0.l_2.g
                    // The composite key is written only when S is set or the value read back
                    // differs from rowKey.
                    if (composer.S || composer.O() != rowKey) {
                        F0.o_2.z(rowKey, composer, rowKey, setCompositeKey)
                    }
                    val setModifier = L0.l_2.d
                    a0.y_2.p(setModifier, composer, rowMaterialized)
                    // The logo URL is the logoURI field after resolveUrl, and the symbol goes to
                    // TokenLogo with size 44.
                    val logoUrl = resolveUrl(string(json, "logoURI", ""))
                    val symbol = string(json, "symbol", "")
                    TokenLogo(logoUrl, symbol, 44, false, null, null, null, null, composer, 384, 248)
                    A.D0_2.b(composer, androidx.compose.foundation.layout.e_2.o(m0.p_2.e, 12))
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With weight 1 and fill true, the column takes the width that remains after
                    // the logo, the 12 spacer and the trailing icon.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    val columnPolicy = A.x_2.a(A.j_2.c, m0.c_2.k0, composer, 0)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = i1.f_2.J(composer, weightModifier)
                    // This e0() opens the column and is matched by the first p(true) below.
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
                    a0.y_2.p(setLocals, composer, columnLocals)
                    if (composer.S || composer.O() != columnKey) {
                        F0.o_2.z(columnKey, composer, columnKey, setCompositeKey)
                    }
                    a0.y_2.p(setModifier, composer, columnMaterialized)
                    val name = string(json, "name", "")
                    W.D3_2.b(
                        name, null, 0L, 0L, a1.t_2.d0, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 196608,
                        3120, 120798
                    )
                    // buybackBps is divided with integer division, so 250 gives 2 and 199 gives 1.
                    // A missing key gives 0 through optInt.
                    val buyback = F0.o_2.g(json.optInt("buybackBps") / 100, "% buyback")
                    val bodySmall = (composer.j(W.M3_2.a) as W.L3_2).l
                    val colorSchemeLocal = W.e0_2.a
                    W.D3_2.b(
                        buyback, null, (composer.j(colorSchemeLocal) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, bodySmall, composer, 0, 0, 65530
                    )
                    // Closes the column opened at the second e0(). The icon that follows still
                    // sits in the row.
                    composer.p(true)
                    W.E0_2.b(a.b_2.D(), null, null, (composer.j(colorSchemeLocal) as W.c0_2).s, composer, 48, 4)
                    // Closes the row opened at the first e0().
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as a0.r_2
                // Variant 1 and the else branch are identical: both build the changed value from
                // a0.y_2.s(1) and pass it to TokenRow.
                val updatedChanged = a0.y_2.s(1)
                TokenRow(token, onSelect, composer, updatedChanged)
            }
            else -> {
                val composer = composerArg as a0.r_2
                val updatedChanged = a0.y_2.s(1)
                TokenRow(token, onSelect, composer, updatedChanged)
            }
        }
        // Only variants other than 0 reach this line, because variant 0 returns earlier.
        return Unit
    }
}
