/*
 * A composable content lambda that renders the order submit button and decides whether it is
 * enabled. The decision uses the amount, order readiness, account tradability, pending order
 * progress and, for perps, a margin or leverage field. p1 is the modifier, p2 the composer and p3
 * the change mask. The click callback is kept in the composer slot and rebuilt only when one of
 * its checks reports true. It is then passed with the shape, side-based colors and label content
 * to W.h2_2.a.
 */
package app.wallet

import java.util.Locale

class SubmitButtonBlock(
    private val enabled: Boolean,
    private val orderState: PerpEstimate,
    private val account: AccountSession,
    private val sideSelector: androidx.compose.foundation.interaction.MutableInteractionSource,
    private val compact: Boolean,
    private val walletState: r0.i,
    private val session: TokenViewModel,
    private val sideState: a0.b0_2<*>,
    private val amountState: a0.b0_2<*>,
    private val leverageState: a0.b0_2<*>,
    private val accountState: a0.g0_2,
    private val marginState: a0.b0_2<*>,
    private val errorState: a0.b0_2<*>,
    private val balanceQuery: androidx.compose.runtime.State<*>
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val modifier = p1 as androidx.compose.ui.Modifier
        val composer = p2 as a0.r_2
        var changed = (p3 as Number).toInt()
        // When the two bits masked by 6 are clear, they are filled with 4 or 2 from
        // composer.f(modifier). For example, mask 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(modifier)) 4 else 2
        }
        // For example, mask 18 gives (0, false), and mask 19 gives (1, false).
        if (
            composer.R(
                changed and 1,
                changed and 19 != 18
            )
        ) {
            val hasAmount = JsonUtils2.isValidNumber(amountState.value as String)
            // When enabled is false, a valid amount alone reaches the account check. When enabled
            // is true, the order must also be ready. In both cases the account must be tradable
            // and no order may be pending.
            val prerequisitesPassed = if (hasAmount && (!enabled || orderState.isReady())) {
                account.isTradable() && !(balanceQuery.value as TokenUiState).orderProgress.isPending
            } else {
                false
            }
            val canSubmit = if (!prerequisitesPassed) {
                false
            } else if (account.marketType != "perps") {
                true
            } else {
                // The provider is lowercased in the root locale, so "LeverUp" also selects the
                // margin field. Every other provider uses the leverage field.
                val selectedSymbol = account.provider.lowercase(Locale.ROOT)
                val tradingAmount = if (selectedSymbol == "leverup") {
                    marginState.value as String
                } else {
                    leverageState.value as String
                }
                JsonUtils2.isValidNumber(tradingAmount)
            }
            // The float is 48 in compact mode and 54 otherwise.
            val buttonModifier = androidx.compose.foundation.layout.e_2.h(
                ModifierExt.pressEffect(modifier, sideSelector, composer, (changed and 14) or 48),
                if (compact) {
                    48f
                } else {
                    54f
                },
                0f,
                2
            )
            val buttonShape = H.e_2.a(100)
            val buttonColors = W.u_2.a(
                if (sideState.value == "buy") ColorTokens.buyColor else ColorTokens.sellColor,
                t0.s_2.c,
                composer,
                12
            )
            // The infix or does not short-circuit, so every one of these calls runs on each pass,
            // in this order.
            val invalidateCallback = composer.h(walletState) or composer.h(session) or
                composer.h(account) or composer.f(sideState) or composer.f(amountState) or
                composer.f(leverageState) or composer.f(accountState) or composer.f(marginState) or
                composer.f(errorState)
            val submitCallback = composer.O()
            // A new SubmitCallback is built and stored with l0 when any check is true or the slot
            // holds a0.m_2.a. Otherwise the stored callback is reused.
            val cachedSubmitCallback = if (invalidateCallback || submitCallback == a0.m_2.a) {
                val newSubmitCallback = SubmitCallback(
                    walletState,
                    session,
                    account,
                    sideState,
                    amountState,
                    leverageState,
                    accountState,
                    marginState,
                    errorState
                )
                composer.l0(newSubmitCallback)
                newSubmitCallback
            } else {
                submitCallback
            }
            W.h2_2.a(
                cachedSubmitCallback as () -> Unit,
                buttonModifier,
                canSubmit,
                buttonShape,
                buttonColors,
                null,
                null,
                null,
                sideSelector,
                i0.l_2.d(
                    -720557961,
                    E.q_2(
                        6,
                        account,
                        sideState
                    ),
                    composer
                ),
                composer,
                905969664,
                224
            )
        } else {
            composer.U()
        }
        return Unit
    }
}
