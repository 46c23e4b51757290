package app.wallet

import androidx.compose.runtime.MutableState

/** Sets a screen's busy flag. */
fun setLoading(state: MutableState<Boolean>, loading: Boolean) {
    state.value = loading
}

/** How many of the latest price ticks the chart uses for the chosen window. */
fun pointCountFor(window: Int): Int = JsonUtils.pointCount(window)

/** Checks that a holders reply is for the asset asked for. */
fun org.json.JSONObject.validateHoldersResponse(asset: String) {
    val replied = string("asset")
    // An empty "asset" in the reply is accepted. The match ignores case, so "abc" passes for
    // "ABC".
    if (replied.isNotEmpty() && !replied.equals(asset, ignoreCase = true)) throw IllegalStateException("Holder data is for another asset")
}

/** The screen state under the name the market rows read it by. */
typealias MarketData = AppState

/**
 * Saves the chart's choices: the period ("1D", "7D", "1M"), the display mode and the tick window,
 * read back by PreferenceReaderAction.
 */
fun save(period: MutableState<String>, preferences: android.content.SharedPreferences, mode: MutableState<String>, window: androidx.compose.runtime.MutableIntState) {
    // All three values go in one edit, so they are written together. apply() stores them without
    // waiting.
    preferences.edit().putString("period", period.value).putString("mode", mode.value).putInt("window", window.intValue).apply()
}
