/*
 * Each variant draws one piece of text through W.D3_2.b. The variants differ only in the string,
 * the colour or style read from the composer, and the trailing integer flags. Variant 2 alone
 * casts its scope to a content lambda and builds a layout node around that lambda. Every branch
 * first tests the changed bits with composer.R, and calls composer.U instead of drawing when that
 * test fails.
 */
package app.wallet

import java.util.Locale

// Text content for buttons, text fields and list items, chosen by variant.
class ButtonLambda(
    private val label: String,
    private val variant: Int,
) : (Any, a0.r_2, Int) -> Unit {
    /**
     * scope is ignored except in variant 2, where it must be a (a0.r_2, Int) -> Unit or the cast
     * throws ClassCastException; changed carries the bit flags that every branch tests.
     */
    override fun invoke(
        scope: Any,
        composer: a0.r_2,
        changed: Int,
    ) {
        // Any variant outside 0 to 17 falls to the else branch, which draws exactly like variant
        // 10.
        when (variant) {
            0 -> {
                // The second argument is false only when bit 16 is set and bit 0 is clear: changed
                // 16 gives 16 and 17 = 16, so false; changed 17 gives 17, so true; changed 0 gives
                // 0, so true.
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // The label Memes maps to a fixed See tokens. Any other label is lowercased
                    // with Locale.ROOT so the result does not depend on the device locale; for
                    // example, Wallet gives Open wallet. This is drawn at i1.a_2.G(13) where the
                    // other sized variants use 12.
                    W.D3_2.b(
                        if (label == "Memes") {
                            "See tokens"
                        } else {
                            "Open " + label.lowercase(Locale.ROOT)
                        },
                        null, 0L, i1.a_2.G(13), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        3072,
                        0,
                        131062,
                    )
                } else {
                    composer.U()
                }
            }
            1 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // isBlank is true both for "" and for whitespace-only labels, so " " also
                    // shows Connect.
                    W.D3_2.b(
                        if (label.isBlank()) {
                            "Connect"
                        } else {
                            "Wallet"
                        },
                        null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        3072,
                        0,
                        131062,
                    )
                } else {
                    composer.U()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val input = scope as (a0.r_2, Int) -> Unit
                // When bits 2 and 4 of changed are both clear, one of them is filled in from
                // composer.h(input): 4 when it returns true, 2 when it returns false. Otherwise
                // changed is kept as given.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(input)) 4 else 2) else changed
                // With the extra bit, the test mask becomes 19 and the skip value 18. For example,
                // changed 16 with h false gives dirty 18, and 18 and 19 = 18, so the branch goes
                // to composer.U. Changed 0 gives dirty 2 or 4, so it draws.
                if (composer.R(dirty and 1, (dirty and 19) != 18)) {
                    // Box filling the field: "0" placeholder while empty, then the input itself.
                    val modifier = androidx.compose.foundation.layout.e_2.a
                    // The measure policy is built from m0.c_2.Y with false before any node call,
                    // so it is ready for the first a0.y_2.p below.
                    val measurePolicy = A.p_2.d(m0.c_2.Y, false)
                    // The hash is read before the node calls and is compared with composer.O()
                    // further down.
                    val currentCompositeKeyHash = composer.T.hashCode()
                    val currentComposition = composer.l()
                    val materialized = i1.f_2.J(composer, modifier)
                    val nodeFactory = L0.l_2.b
                    // composer.e0 comes first. composer.S then decides between k with the factory
                    // and o0, and the a0.y_2.p calls that follow run in either case.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    a0.y_2.p(L0.l_2.f, composer, measurePolicy)
                    a0.y_2.p(L0.l_2.e, composer, currentComposition)
                    val setCompositeKeyHash = L0.l_2.g
                    // The hash goes to F0.o_2.z only when composer.S is set or composer.O()
                    // returns a different value, so an unchanged hash is not written again.
                    if (composer.S || composer.O() != currentCompositeKeyHash) {
                        F0.o_2.z(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier from i1.f_2.J is applied last, after the measure policy and the
                    // composition.
                    a0.y_2.p(L0.l_2.d, composer, materialized)
                    // Emptiness is judged on label, the string given to the constructor, not on
                    // anything input draws.
                    if (label.length == 0) {
                        composer.a0(-1801637057)
                        // The placeholder style starts from the theme's e style with i1.a_2.G(32)
                        // in the third slot; 16777213 is 16777215 with only bit value 2 cleared.
                        val textStyle =
                            W0.N_2.a(
                                (composer.j(W.M3_2.a) as W.L3_2).e,
                                0L,
                                i1.a_2.G(32),
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                16777213,
                            )
                        // The placeholder colour is the s field read through composer.j(W.e0_2.a),
                        // not the w field that variant 10 uses.
                        W.D3_2.b(
                            "0",
                            null,
                            (composer.j(W.e0_2.a) as W.c0_2).s,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            textStyle,
                            composer,
                            6,
                            0,
                            65530,
                        )
                    } else {
                        // Both branches call composer.a0 with their own constant, so each path
                        // makes exactly one a0 call before the shared composer.p(false).
                        composer.a0(-1806298372)
                    }
                    composer.p(false)
                    // dirty and 14 keeps only bit values 2, 4 and 8, so dirty 19 becomes 2.
                    input.invoke(composer, dirty and 14)
                    // composer.p(true) comes after input, so the input is emitted inside the box
                    // set up above rather than after it.
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            3 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Variants 3 and 4 make the same call: the label at i1.a_2.G(12) with 1 in the
                    // twelfth slot, where variants 0 and 11 pass 0, and flags 3072, 3072, 122870.
                    W.D3_2.b(
                        label,
                        null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 1, 0, null,
                        composer,
                        3072,
                        3072,
                        122870,
                    )
                } else {
                    composer.U()
                }
            }
            4 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    W.D3_2.b(
                        label,
                        null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 1, 0, null,
                        composer,
                        3072,
                        3072,
                        122870,
                    )
                } else {
                    composer.U()
                }
            }
            5 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Variants 5 to 8 are identical: the bare label with every other slot at 0,
                    // 0L, null or false, and flags 0, 0, 131070.
                    W.D3_2.b(
                        label,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composer.U()
                }
            }
            6 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    W.D3_2.b(
                        label,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composer.U()
                }
            }
            7 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    W.D3_2.b(
                        label,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composer.U()
                }
            }
            8 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    W.D3_2.b(
                        label,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composer.U()
                }
            }
            9 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // This differs from variants 5 to 8 only in the text, which is F0.o_2.o
                    // applied to a literal dollar sign (escaped in the Kotlin string) and the
                    // label.
                    W.D3_2.b(
                        F0.o_2.o("\$", label),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composer.U()
                }
            }
            10 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // The colour is the w field read through composer.j(W.e0_2.a). Passing it goes
                    // with a last flag of 131066, which is 131070 with bit value 4 cleared.
                    val onSurfaceVariant = (composer.j(W.e0_2.a) as W.c0_2).w
                    W.D3_2.b(
                        label,
                        null, onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131066,
                    )
                } else {
                    composer.U()
                }
            }
            11 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // This is the same call as variant 17, and as variant 0 apart from the text:
                    // the label at i1.a_2.G(12) with flags 3072, 0, 131062.
                    W.D3_2.b(
                        label,
                        null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        3072,
                        0,
                        131062,
                    )
                } else {
                    composer.U()
                }
            }
            12 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Variants 12 and 13 are identical: DeepLinkActions.mutedTextColor plus the
                    // theme's l style, with flags 384, 0, 65530.
                    val textColor = DeepLinkActions.mutedTextColor
                    val bodyMedium = (composer.j(W.M3_2.a) as W.L3_2).l
                    W.D3_2.b(
                        label,
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium,
                        composer,
                        384,
                        0,
                        65530,
                    )
                } else {
                    composer.U()
                }
            }
            13 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    val textColor = DeepLinkActions.mutedTextColor
                    val bodyMedium = (composer.j(W.M3_2.a) as W.L3_2).l
                    W.D3_2.b(
                        label,
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium,
                        composer,
                        384,
                        0,
                        65530,
                    )
                } else {
                    composer.U()
                }
            }
            14 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Variants 14 to 16 are identical: the muted colour without a style, with
                    // flags 384, 0, 131066.
                    val textColor = DeepLinkActions.mutedTextColor
                    W.D3_2.b(
                        label,
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        384,
                        0,
                        131066,
                    )
                } else {
                    composer.U()
                }
            }
            15 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    val textColor = DeepLinkActions.mutedTextColor
                    W.D3_2.b(
                        label,
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        384,
                        0,
                        131066,
                    )
                } else {
                    composer.U()
                }
            }
            16 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    val textColor = DeepLinkActions.mutedTextColor
                    W.D3_2.b(
                        label,
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        384,
                        0,
                        131066,
                    )
                } else {
                    composer.U()
                }
            }
            17 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Identical to variant 11.
                    W.D3_2.b(
                        label,
                        null, 0L, i1.a_2.G(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        3072,
                        0,
                        131062,
                    )
                } else {
                    composer.U()
                }
            }
            else -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Unmatched variants, negative ones included, draw exactly as variant 10.
                    val onSurfaceVariant = (composer.j(W.e0_2.a) as W.c0_2).w
                    W.D3_2.b(
                        label,
                        null, onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        131066,
                    )
                } else {
                    composer.U()
                }
            }
        }
    }
}
