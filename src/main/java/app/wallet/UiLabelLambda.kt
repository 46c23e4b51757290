/*
 * Puts a table of small composable bodies and two map helpers behind one two-argument function
 * type, chosen by the immutable kind. The label and icon kinds share one shape: cast the composer
 * and change flags, test the flags through composer.R, and either run the content call or call
 * composer.U. The group kinds instead bracket a single read between composer.a0 and
 * composer.p(false) and return the value read. Kind 15 also keeps its icon in a static field that
 * persists across calls and instances.
 */
package app.wallet

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap

/**
 * Two-argument lambdas shared through one class; [kind] picks the body.
 *
 * Kinds 0 to 27 are composable slots that receive the composer and its change
 * flags. Kinds 0 to 19 draw a text label or an icon. Kinds 20 to 27 read the
 * same holder field, each under its own group key. Kinds 28 and above
 * forward to [ConcurrentWeakMap].
 */
class UiLabelLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Every kind that matches no branch, negative kinds included, falls to the else branch and
     * ConcurrentWeakMap.b, not only kinds above 28.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            // The second argument to R is false only when the low two bits of changed are exactly
            // 2. For changed = 6, 6 and 3 is 2, giving false; for changed = 7 it is 3, giving
            // true. When R returns false, composer.U replaces the body, and kinds 0 to 19 all
            // repeat this test.
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                // Every text kind passes its label with the same trailing values 6, 0 and 131070,
                // so only the string differs among kinds 0 to 4, 6 to 8, 13, 14 and 16 to 19.
                W.D3_2.b("What's happening?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    6, 0, 131070)
            } else {
                // On the skipped path composer.U is the only action, and the branch still returns
                // Unit, as the drawn path does.
                composer.U()
            }
            Unit
        }
        1 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Token name or address", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        2 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Token address (optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        3 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Target · USD", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        4 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Invalidation · USD", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        5 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                // Icon kinds pass an icon from a static getter, a description string, null and 0L,
                // and end with flags 48 and 12; kind 11 is the exception.
                W.E0_2.b(h2.f_2.B(), "Remove media", null, 0L, composer, 48, 12)
            } else {
                composer.U()
            }
            Unit
        }
        6 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        7 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Minimum tokens", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                    0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        8 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Algorithm discount · %", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        9 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                // Kinds 9, 10 and 12 each take their icon from a different static getter but
                // otherwise match kind 5's call.
                W.E0_2.b(kotlin.jvm.internal.k_2.K(), "Previous card", null, 0L, composer, 48, 12)
            } else {
                composer.U()
            }
            Unit
        }
        10 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.E0_2.b(X1.G_2.N(), "Next card", null, 0L, composer, 48, 12)
            } else {
                composer.U()
            }
            Unit
        }
        11 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                // Only this icon kind supplies the third argument, built from m0.p_2.e and 16, and
                // it passes flags 432 and 8 instead of 48 and 12.
                W.E0_2.b(h2.f_2.B(), "Cancel reply", androidx.compose.foundation.layout.e_2.l(m0.p_2.e, 16), 0L,
                    composer, 432, 8)
            } else {
                composer.U()
            }
            Unit
        }
        12 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.E0_2.b(D0.d_2.y(), "Post comment", null, 0L, composer, 48, 12)
            } else {
                composer.U()
            }
            Unit
        }
        13 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Recipient", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    131070)
            } else {
                composer.U()
            }
            Unit
        }
        14 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("0x…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    131070)
            } else {
                composer.U()
            }
            Unit
        }
        15 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                // The refresh icon is built once and cached in a static field.
                var icon = Y9.J_2.X
                // The null check means the path commands run only on the first call that reaches
                // this branch. Every later call reuses the stored icon, from this instance or any
                // other instance with kind 15.
                if (icon == null) {
                    val builder = z0.e_2("Outlined.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = z0.G_2.a
                    val fill = t0.M_2(t0.s_2.b)
                    val path = Eb.s_2(1)
                    path.k(17.65f, 6.35f)
                    path.e(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                    path.f(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                    path.m(3.57f, 8.0f, 7.99f, 8.0f)
                    path.f(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                    path.h(-2.08f)
                    path.f(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                    path.f(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                    path.m(2.69f, -6.0f, 6.0f, -6.0f)
                    path.f(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                    path.i(13.0f, 11.0f)
                    path.h(7.0f)
                    path.n(4.0f)
                    path.j(-2.35f, 2.35f)
                    path.d()
                    // The path list and fill are attached to the builder before builder.b()
                    // produces the icon, so Y9.J_2.X is written only with a finished icon.
                    z0.e_2.a(builder, path.a, fill)
                    icon = builder.b()
                    Y9.J_2.X = icon
                }
                W.E0_2.b(icon, "Refresh balances", null, 0L, composer, 48, 12)
            } else {
                composer.U()
            }
            Unit
        }
        16 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            // Kinds 16 to 19 follow the same text pattern as kind 0; only the string literal
            // differs.
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Amount in AUSD", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                    0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        17 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    131070)
            } else {
                composer.U()
            }
            Unit
        }
        18 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("6-digit code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    131070)
            } else {
                composer.U()
            }
            Unit
        }
        19 -> {
            val composer = p1 as a0.r_2
            val changed = p2 as Int
            if (composer.R(changed and 1, (changed and 3) != 2)) {
                W.D3_2.b("Transaction hash from wallet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070)
            } else {
                composer.U()
            }
            Unit
        }
        20 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            // Kinds 20 to 27 cast the flags but never test them, so they have no U path. Each
            // calls a0 with its own constant, reads k from the result of A.d_2.e(composer), then
            // calls p(false) before returning the value.
            composer.a0(1805162414)
            val cache = A.A0_2.v
            // The read must stay between a0 and p(false); moving it after p(false) would place it
            // outside the bracket opened for this kind.
            val value = A.d_2.e(composer).k
            composer.p(false)
            // Unlike kinds 0 to 19, which return Unit, these kinds return the value read, so
            // callers get a result rather than only an effect.
            value
        }
        21 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(1739613634)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        22 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            // The group constants differ for each kind, some negative, and are passed to a0
            // unchanged.
            composer.a0(-1124253847)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        23 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(-548356719)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        24 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(-315645189)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        25 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(-2056629050)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        26 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(-995635980)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        27 -> {
            val composer = p1 as a0.r_2
            p2 as Int
            composer.a0(73759221)
            val cache = A.A0_2.v
            val value = A.d_2.e(composer).k
            composer.p(false)
            value
        }
        // Kind 28 forwards both arguments unchanged to ConcurrentWeakMap.a and returns its result;
        // no composer is involved.
        28 -> ConcurrentWeakMap.a(p1, p2)
        else -> ConcurrentWeakMap.b(p1, p2)
    }
}
