/*
 * Turns an integer action code into a click handler over one shared state: 0 sets it false and
 * confirms the save, 1–4 set it true or ask for sign-in, 5 and 8 submit a Perpl deposit or
 * withdraw plan, 6, 7 and 9 run coroutines on the state, and other codes show it as an error.
 */
package app.wallet

import androidx.compose.runtime.MutableState

import org.json.JSONObject

class ButtonAction(val action: Int, val viewModel: TokenViewModel, val valueState: MutableState<Any?>) : () -> Unit {
    /** The order ScreenContent passes: (view model, state, action). */
    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: TokenViewModel, valueState: MutableState<*>, action: Int) : this(action, viewModel, valueState as MutableState<Any?>)

    override fun invoke() {
        when (action) {
            0 -> {
                valueState.value = false
                viewModel.showMessage("Profile saved")
            }
            1 -> {
                // Codes 1 to 4 share this body, and without a profile the state stays unchanged.
                if (viewModel.profile() == null) viewModel.showSignIn(true) else valueState.value = true
            }
            2 -> {
                if (viewModel.profile() == null) viewModel.showSignIn(true) else valueState.value = true
            }
            3 -> {
                if (viewModel.profile() == null) viewModel.showSignIn(true) else valueState.value = true
            }
            4 -> {
                if (viewModel.profile() == null) viewModel.showSignIn(true) else valueState.value = true
            }
            // The state must hold a String or null here, or the cast throws.
            5 -> submitPlan(JSONObject().put("venue", "perpl").put("kind", "deposit").put("amount", valueState.value as String?))
            6 -> viewModel.runAction(DepositAction(valueState))
            7 -> viewModel.runAction(SellAction(valueState))
            8 -> submitPlan(JSONObject().put("venue", "perpl").put("kind", "withdraw").put("amount", valueState.value as String?))
            9 -> viewModel.runAction(CollectTextCoroutine(valueState))
            else -> viewModel.showError(valueState.value as String?)
        }
    }

    /**
     * Plans the move, then sends the plan on (SheetContentLambda2 kind 1), signed as the trade sheet signs:
     * by the view model's signer when a wallet is picked.
     */
    private fun submitPlan(payload: JSONObject) = viewModel.execute("execution") {
        // The fetched plan must be a JSONObject, and when no signer is set the signature passed on
        // is an empty string.
        val plan = fetchPlan(viewModel, payload)() as JSONObject
        SheetContentLambda2(viewModel, 1)(plan, viewModel.signer?.invoke(plan) ?: "", "")
    }
}
