/*
 * Renders two market rows through ItemRowComposable inside a LazyColumn: a nadfun spot token and a
 * perps market. The category is held in state so the test can switch it and recompose. Under
 * "Tokens" the spot row shows only its compact market cap. Under "Perps" it shows the cap and
 * volume line and a Buy button. The click callback records the symbol of the row tapped.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketRowsTest {
    /**
     * A market cap of 1,250,000 formats as $1.25M and a volume of 42,000 as $42K, the strings
     * asserted below.
     */
    private val spot = OrderFactory.from(JSONObject().put("symbol", "CHOG").put("name", "Chog").put("price", "0.0125").put("marketCap", 1_250_000).put("volume", 42_000).put("nadfun", true), "spot")
    private val perp = OrderFactory.from(JSONObject().put("symbol", "BTC").put("name", "Bitcoin").put("price", "60000").put("kind", "perps"), "perps")

    @Test
    fun tokenRowsAreCompactAndOtherCategoriesShowDetailsWithTheirTradeButton() {
        val clicked = ArrayList<String>()
        val category = mutableStateOf("Tokens")
        val host = ComposeHost()
        host.setContent {
            LazyColumn { items(2, itemContent = { i -> ItemRowComposable(listOf(spot, perp), { clicked.add(it.symbol) }, false, category, mutableStateOf("Market cap"))(this, i) }) }
        }
        assertNotNull(host.findByText("\$1.25M"))
        assertNull(host.findByText("Cap \$1.25M \u00b7 Vol \$42K"))
        // The Trade click records BTC, not CHOG.
        host.click("Trade")
        assertEquals(listOf("BTC"), clicked)

        // Switching the state and recomposing re-renders the same rows under the Perps category.
        category.value = "Perps"
        host.recomposeIfInvalid()
        assertNotNull(host.findByText("Buy"))
        assertNotNull(host.findByText("Cap \$1.25M \u00b7 Vol \$42K"))
        host.dispose()
    }
}
