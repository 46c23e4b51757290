/*
 * Click handler for a payment: a positive amount without access starts a checkout that submits the
 * payload, otherwise the topic is resolved.
 */
package app.wallet

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaymentRequestAction(
    val amount: Double,
    val payload: JSONObject,
    val viewModel: TokenViewModel,
    val topic: String,
    val processing: MutableState<Boolean>,
    val scope: CoroutineScope,
    val router: PagerState,
    val onSuccess: () -> Unit,
    val onFailure: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        // A missing "access" key counts as false, and an amount of 0.0 always takes the resolve
        // path.
        if (amount > 0.0 && !payload.optBoolean("access")) {
            processing.value = true
            // Copying through the string form keeps the caller's payload free of the added "id".
            val request = JSONObject(payload.toString()).put("id", topic)
            viewModel.startCheckout("payment") { viewModel.submitPayment(request) }
        } else {
            viewModel.resolvePayment(topic) { ok ->
                scope.launch {
                    if (ok) {
                        onSuccess()
                    } else {
                        onFailure()
                    }
                }
            }
        }
    }
}
