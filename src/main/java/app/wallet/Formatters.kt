package app.wallet

import androidx.compose.ui.graphics.Color
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Number and time formats the token and signal screens share.
 */

/**
 * A price as dollars: two decimals from $1 up (with thousands separators), four significant digits
 * below; a dash when the text is not a number.
 */
fun formatPrice(price: String): String {
    // Blank or non-numeric text gives a dash, and trimming lets padded text still parse.
    val value = price.trim().toBigDecimalOrNull() ?: return "\u2014"
    // Branches go by magnitude, so a negative price takes the same branch as its positive
    // counterpart.
    val abs = value.abs()
    val text = when {
        // Locale.US fixes the separators, e.g. 1234.5 gives "1,234.50" on any device.
        abs >= BigDecimal.ONE -> String.format(Locale.US, "%,.2f", value)
        // Zero is caught here. Nonzero prices under $1 keep four significant digits, e.g.
        // 0.000123456 gives 0.0001235.
        abs.signum() == 0 -> "0"
        else -> value.round(java.math.MathContext(4, RoundingMode.HALF_UP)).stripTrailingZeros().toPlainString()
    }
    return "\$" + text
}

/** The price change of a signal's detail ("priceChangePercent"), signed; a dash when there is none. */
fun formatChange(detail: JSONObject): String =
    detail.doubleOrNull("priceChangePercent")?.let { JsonUtils.formatChange(it) } ?: "\u2014"

/** A time in epoch seconds as the local time of day with the date; a dash for none (0). */
fun formatTime(epochSeconds: Long): String =
    if (epochSeconds <= 0L) "\u2014" else SimpleDateFormat("MMM d, HH:mm:ss", Locale.US).format(Date(epochSeconds * 1000))

/** A time in epoch seconds as local date and time. */
fun formatTimestamp(epochSeconds: Long): String = JsonUtils2.formatTimestamp(epochSeconds)

/** A return in percent, signed with one decimal; a dash when there is none. */
fun formatPercent(value: Double?): String = if (value == null) "\u2014" else JsonUtils.formatPercent(value)

/** Gains in Mint, losses in Warn. */
fun returnColor(value: Double): Color = if (value >= 0.0) Mint else Warn

/** A strategy's tag (the picker's chips: Memes, Momentum, Yield ...); "All" when it has none. */
fun strategyTag(strategy: JSONObject): String = strategy.string("tag").ifBlank { "All" }

/** A dollar amount, or a dash when there is none. */
fun Double?.formatAmount(): String = JsonUtils2.formatAmount(this)
