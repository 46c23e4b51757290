/*
 * Renders two CategoryHeader instances over their own state holders and checks that clicks rewrite
 * them: the ranking label switches to another ranking, and picking Agents stores agent as the
 * audience.
 */
package app.wallet

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryHeaderTest {
    @Test
    fun theTopWalletsHeaderSwapsItsRankingAndTheAudienceRowPicksWhoIsShown() {
        val ranking = mutableStateOf<Any?>("Top PnL")
        val audience = mutableStateOf<Any?>("all")
        val host = ComposeHost()
        host.setContent {
            CategoryHeader(ranking, 1)(null)
            CategoryHeader(audience, 10)(null)
        }
        host.click("Top PnL")
        assertNotNull(host.findByText("Top ROI"))
        host.click("Agents")
        assertEquals("agent", audience.value)
        host.dispose()
    }
}
