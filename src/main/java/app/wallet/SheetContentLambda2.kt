/*
 * Implements one three-argument function whose work is chosen by classId, and every branch uses
 * the same viewModel. Case 1 casts its arguments to a JSON payload, a signature and a tx string,
 * and hands them to the view model's "execution" action. Cases 0, 2, 3 and the default branch cast
 * their arguments to a scope, a composer and an int, and emit UI only when composer.R accepts the
 * int's masked bits. Otherwise they call composer.U. Each branch returns Unit.
 */
package app.wallet

import org.json.JSONObject

/**
 * Any classId other than 0 to 3 falls through to the else branch, so unknown ids behave like the
 * button branch.
 */
class SheetContentLambda2(
    @JvmField val viewModel: TokenViewModel,
    @JvmField val classId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts fix the argument types for each classId; a mismatched argument throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                // changed and 0x11 keeps only bits 0 and 4, so the second argument is false only
                // for exactly 16. For example, 0x10 gives false, while 0x11 and 0x01 give true.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    ScreenHelpers.TokenOverview(this.viewModel, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val payload = p1 as JSONObject
                val signature = p2 as String
                val tx = p3 as String
                val tokenViewModel = this.viewModel
                // The request carries null first and receives the same view model that runs the
                // action.
                tokenViewModel.runAction("execution", ExecutionRequest(null, signature, tx, tokenViewModel, payload))
                return Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // The modifier is built inside out, so the innermost e_2.h call is applied
                    // first and d_2.h(…, 24) is applied last.
                    val fillMaxSize: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.d_2.h(
                        i1.f_2.Q(
                            HomeScreens.applyDefaultModifier(
                                A.D0_2.f(
                                    androidx.compose.foundation.layout.e_2.h(
                                        androidx.compose.foundation.layout.e_2.a, 0.0f, 620, 1
                                    )
                                )
                            ),
                            i1.f_2.N(composer),
                            true
                        ),
                        24
                    )
                    val policy: androidx.compose.ui.layout.MeasurePolicy = A.x_2.a(A.j_2.g(16), m0.c_2.k0, composer, 6)
                    val hash = java.lang.Long.hashCode(composer.T)
                    val ctx: androidx.compose.runtime.CompositionLocalMap = composer.l()
                    val decorator: androidx.compose.ui.Modifier = i1.f_2.J(composer, fillMaxSize)
                    val callbacks: L0.k_2 = L0.l_2.b
                    // e0 runs first, then k or o0 depending on S, and only after that are the
                    // policy, locals, hash and modifier written.
                    composer.e0()
                    if (composer.S) {
                        composer.k(callbacks)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(L0.l_2.f, composer, policy)
                    a0.y_2.p(L0.l_2.e, composer, ctx)
                    val setCompositeKeyHash: L0.j_2 = L0.l_2.g
                    // The hash is written only when S is set or the stored value differs, so an
                    // unchanged hash is left alone.
                    if (composer.S || composer.O() != hash) {
                        F0.o_2.z(hash, composer, hash, setCompositeKeyHash)
                    }
                    a0.y_2.p(L0.l_2.d, composer, decorator)
                    W.D3_2.b(
                        "Transaction", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(W.M3_2.a) as W.L3_2).f, composer, 6, 0, 65534
                    )
                    ScreenHelpers.TransactionDetails(this.viewModel, false, composer, 0, 2)
                    // This call comes after the title text and the details, so both are emitted
                    // between e0 and it.
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    ScreenHelpers.TransactionDetails(this.viewModel, false, composer, 0, 2)
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as a0.r_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val tokenViewModel = this.viewModel
                    val changedInstance = composer.h(tokenViewModel)
                    var newValue = composer.O()
                    // The dispatcher is rebuilt and stored through l0 only when the view model
                    // instance changed or nothing is stored yet. Otherwise the cached one is
                    // reused.
                    if (changedInstance || newValue === a0.m_2.a) {
                        newValue = FeedActionDispatcher(tokenViewModel, 22)
                        composer.l0(newValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    W.h2_2.d(newValue as () -> Unit, null, false, null, null, null, TokenItemView.buttonLabel, composer, 805306368, 510)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
