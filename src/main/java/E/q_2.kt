package E

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.wallet.AccountSession

/**
 * The app's content lambdas under the name R8 gave their merged class (E.q_2), by kind. Kind 6: the
 * trade form's submit label, the side and the asset ("Buy MON", "Sell MON"). Kind 8: a list's error
 * message with a retry button that bumps the list's reload counter.
 */
class q_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            6 -> {
                // The casts depend on the kind. An instance built with another kind's arguments
                // fails here with a ClassCastException.
                val asset = first as AccountSession
                // Only "buy" gives "Buy "; every other side value, including an unexpected one,
                // reads as "Sell ".
                val side = (second as State<*>).value as String
                Text((if (side == "buy") "Buy " else "Sell ") + asset.symbol)
            }
            8 -> {
                // The button writes the counter's current value plus one, the bump the class
                // comment names.
                val retries = second as a0.g0_2
                Text(first as String)
                TextButton(onClick = { retries.i(retries.g() + 1) }) { Text("Retry") }
            }
            else -> throw IllegalArgumentException("E.q_2 kind $kind")
        }
    }
}
