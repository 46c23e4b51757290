package E

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.wallet.AccountSession

/**
 * The app's content lambdas under the name R8 gave their merged class (E.q_2), by kind. Kind 6: the
 * trade form's submit label, the side and the asset ("Buy MON", "Sell MON").
 */
class q_2(private val kind: Int, private val first: Any?, private val second: Any?) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            6 -> {
                val asset = first as AccountSession
                val side = (second as State<*>).value as String
                Text((if (side == "buy") "Buy " else "Sell ") + asset.symbol)
            }
            else -> throw IllegalArgumentException("E.q_2 kind $kind")
        }
    }
}
