package links

import app.wallet.string
import org.json.JSONObject

/** The strategy sheet's source line (kind 16): the strategy's source page ("sourceUrl") opens through the URI handler; none, nothing opens. */
class OpenSourceLambda(private val kind: Int, private val uriHandler: M0.k0_2, private val strategy: JSONObject) : () -> Unit {
    override fun invoke() {
        // A blank sourceUrl opens nothing; only a non-blank value reaches the handler.
        strategy.string("sourceUrl").takeIf { it.isNotBlank() }?.let { uriHandler.a(it) }
    }
}
