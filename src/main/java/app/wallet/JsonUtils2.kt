package app.wallet

import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * JSON accessors, input checks and formatters called by the screens as JsonUtils2.x (Java callers as
 * statics).
 */
object JsonUtils2 {
    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optStringOr(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun stringOr(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun getString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun getStringOrDefault(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun jsonString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optDouble(json: JSONObject?, key: String): Double? = json?.doubleOrNull(key)

    @JvmStatic
    fun getDouble(json: JSONObject, key: String): Double? = json.doubleOrNull(key)

    /** The points of a chart object (as ChartLoader builds it: {"points": [{time, value}, ...]}). */
    @JvmStatic
    fun chartPoints(chart: JSONObject): List<JSONObject> = chart.objectList("points")

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** An amount the user typed: a number above zero. */
    @JvmStatic
    fun isValidAmount(amount: String?): Boolean =
        amount?.trim()?.toBigDecimalOrNull()?.let { it.signum() > 0 } == true

    @JvmStatic
    fun isValidNumber(text: String): Boolean = isValidAmount(text)

    @JvmStatic
    fun isValidInput(text: String): Boolean = isValidAmount(text)

    /** An image path as a full URL, or null when there is no image. */
    @JvmStatic
    fun imageUrl(path: String): String? = JsonUtils.assetUrl(path).ifBlank { null }

    /** A number with thousands separators and at most two decimals, e.g. 1234567.891 gives "1,234,567.89". */
    @JvmStatic
    fun formatNumber(value: Double): String =
        String.format(Locale.US, "%,.2f", value).removeSuffix(".00")

    /** A dollar amount, or a dash when there is none. */
    @JvmStatic
    fun formatAmount(value: Double?): String =
        if (value == null) "\u2014" else "\$" + formatNumber(value)

    /** A time in epoch seconds (the unit the market endpoints use) as local date and time. */
    @JvmStatic
    fun formatTimestamp(epochSeconds: Long): String =
        SimpleDateFormat("MMM d, HH:mm", Locale.US).format(Date(epochSeconds * 1000))

    @JvmStatic
    internal fun withReaction(post: Post, reaction: PostReaction?): Post = JsonHelper.withReaction(post, reaction)

    /** The chart the asset's row carries itself ("chart"), if any: what a chart without points falls back to. */
    @JvmStatic
    fun fallbackChart(asset: OrderFactory): JSONObject? = asset.json.optJSONObject("chart")

    /** Compiled form of [ButtonRow] as ButtonRowContent calls it: (labels, actions, primary enabled, composer, $changed, $default). */
    @JvmStatic
    fun buttonRow(title: String, subtitle: String, onPrimary: () -> Any?, onSecondary: () -> Any?, enabledPrimary: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        ButtonRow(title, subtitle, { onPrimary() }, { onSecondary() }, enabledPrimary)

    /** The asset's token row, as ListItemComposable calls it: (asset, onClick, composer, $changed). */
    @JvmStatic
    fun orderItem(asset: OrderFactory, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        TokenItemView(asset.json) { onClick() }

    /** The detailed market row ([ItemRow]), as ListItemComposable calls it: (asset, expanded, onClick, onTrade, composer, $changed). */
    @JvmStatic
    fun renderOrder(asset: OrderFactory, expanded: Boolean, onClick: () -> Any?, onTrade: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        ItemRow(asset, expanded, { onClick() }, { onTrade() })

    /**
     * An asset's order sheet, as WalletContentLambda (mode 0) calls it: (asset, view model, close,
     * the row's four callbacks, composer, $changed). The asset's market row (a tap hands the asset to
     * onSelect) and a close button.
     */
    @JvmStatic
    fun orderContent(
        asset: OrderFactory, vm: WalletViewModel, onClose: () -> Any?, onSelect: (Any?) -> Any?, onTrade: (Any?) -> Any?,
        onShare: (Any?) -> Any?, onAlert: (Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        androidx.compose.foundation.layout.Column {
            ScreenHelpers.TokenRowDetails(asset.json) { onSelect(asset) }
            androidx.compose.material3.TextButton(onClick = { onClose() }) { androidx.compose.material3.Text("Close") }
        }
    }

    /** Compiled form of [WalletStatRow] as ComposeLambda calls it: (label, value, composer, $changed). */
    @JvmStatic
    fun LabeledValue(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) = WalletStatRow(label, value)

    /** The same label and value row under the name the market tab's details call it by. */
    @JvmStatic
    fun InfoRow(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) = WalletStatRow(label, value)
}
