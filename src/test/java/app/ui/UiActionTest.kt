/*
 * Checks that UiAction writes a percentage of the JSON's amount into a state, rounded down to the
 * token's decimals. It leaves the state untouched when the amount cannot be parsed.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class UiActionTest {
    private fun percent(amount: String, pct: Int, token: JSONObject? = JSONObject().put("decimals", 6), asset: String = "USDC"): String {
        val state = mutableStateOf("unchanged")
        val json = JSONObject().put("asset", asset).put("amount", amount).apply { if (token != null) put("token", token) }
        UiAction(pct, 3, json, state).invoke()
        return state.value
    }

    @Test
    fun aPercentOfTheBalanceIsRoundedDownToTheTokensDecimals() {
        // 40% of 2.5 is 1.0, which shows as "1" with the trailing zero dropped.
        assertEquals("1", percent("2.5", 40))
        // 33% of 1.010101 is 0.33333333; cut down to the token's 6 decimals, that gives 0.333333.
        assertEquals("0.333333", percent("1.010101", 33))
        // 50% of 0.0000001 is 0.00000005, which is below what 6 decimals can hold, so it rounds
        // down to "0".
        assertEquals("0", percent("0.0000001", 50))
        // With no token object and the asset MON, half of 1 still comes out as "0.5".
        assertEquals("0.5", percent("1", 50, null, "MON"))
        // An amount that is not a number leaves the state at its starting "unchanged".
        assertEquals("unchanged", percent("abc", 50))
    }
}
