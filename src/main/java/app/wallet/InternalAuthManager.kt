/*
 * Chooses one of several fixed UI bodies by the kind given at construction, so one class can serve
 * as many three-argument lambdas. Each call ignores the first argument, casts the second to the
 * composer and the third to the changed-flags Int, then emits a fixed label or widget. Kind 0 is
 * the one branch that does nothing but return Unit.
 */
package app.wallet

class InternalAuthManager(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts sit inside each branch, so a wrong argument type fails only when a kind that reads
     * it is invoked.
     */
    override fun invoke(param0: Any?, param1: Any?, param2: Any?): Any? = when (kind) {
            7 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                // R gets the low bit of changed and a flag that is false only when bits 0 and 4
                // together equal exactly 16. For example, changed = 16 gives false, while 0 or 17
                // give true. When R returns false, U is called instead of emitting content.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.f2_2.c(androidx.compose.foundation.layout.e_2.a, 0L, 0L, 0, 0.0f, composer, 6)
                } else {
                    composer.U()
                }
                Unit
            }
            6 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Two arguments are read from the composer through j on each call rather than
                    // fixed here, so they follow whatever j returns in the current composition.
                    W.D3_2.b(
                        "Price predictions", androidx.compose.foundation.layout.d_2.h(m0.p_2.e, 20),
                        (composer.j(W.e0_2.a) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(W.M3_2.a) as W.L3_2).k, composer, 54, 0, 65528,
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            5 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Hands the whole body to DeepLinkActions.section, passing 0 and the same
                    // composer.
                    DeepLinkActions.section(0, composer)
                } else {
                    composer.U()
                }
                Unit
            }
            4 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.D3_2.b("Retry chart", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
                Unit
            }
            3 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.D3_2.b("Open CoinGecko chart", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
                Unit
            }
            2 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.D3_2.b("Retry chart", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
                Unit
            }
            1 -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.D3_2.b("Price line", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
                Unit
            }
            // Kind 0 reads neither argument, so it never casts and cannot fail on wrong types.
            0 -> Unit
            else -> run {
                val composer = param1 as a0.r_2
                val changed = param2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    W.D3_2.b("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
                Unit
            }
        }
}
