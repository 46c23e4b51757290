package app.wallet

import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Search
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONObject

/**
 * JSON accessors and value formatters called by the screens as JsonUtils.x (Java callers as statics).
 */
object JsonUtils {
    /**
     * These forwarders all read a missing key or JSON null as default.
     */
    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun getString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun objects(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    /**
     * An asset image path made absolute against the app's backend (the `rally.baseUrl` setting the
     * view model's client uses too); full URLs stay as they are, a blank path gives "".
     */
    @JvmStatic
    fun assetUrl(path: String): String = when {
        // A blank path gives "", which imageUrl turns into null.
        path.isBlank() -> ""
        // Only these two prefixes count as full URLs. Anything else is joined to the base with
        // exactly one slash between.
        path.startsWith("http://") || path.startsWith("https://") -> path
        else -> System.getProperty("rally.baseUrl", "http://127.0.0.1:8080").trimEnd('/') + "/" + path.trimStart('/')
    }

    /** A decimal amount string for display, at most 6 decimals and no trailing zeros; non-numbers stay as given. */
    @JvmStatic
    fun formatAmount(amount: String): String {
        // Text that is not a number comes back unchanged.
        val value = amount.trim().toBigDecimalOrNull() ?: return amount
        // DOWN truncates toward zero, so the result is never larger in magnitude than the input,
        // e.g. 1.23456789 gives 1.234567.
        val rounded = value.setScale(6, java.math.RoundingMode.DOWN).stripTrailingZeros()
        // Zero, including anything under 0.000001 that truncates to it, shows as plain "0".
        return if (rounded.signum() == 0) "0" else rounded.toPlainString()
    }

    /** A percentage with its sign and two decimals, e.g. "+4.25%". */
    @JvmStatic
    fun formatChange(change: Double): String = String.format(Locale.US, "%+.2f%%", change)

    /** A percentage with its sign and one decimal, e.g. "+12.3%". */
    @JvmStatic
    fun formatPercent(value: Double): String = String.format(Locale.US, "%+.1f%%", value)

    /** A large number shortened with K, M, B or T, e.g. 1_250_000 gives "1.25M". */
    @JvmStatic
    fun formatCompact(value: Double): String {
        val units = arrayOf("", "K", "M", "B", "T")
        var scaled = Math.abs(value)
        var unit = 0
        // Division stops at T, so 5e15 gives "5000T" and the index never runs past the array.
        while (scaled >= 1000.0 && unit < units.size - 1) {
            scaled /= 1000.0
            unit++
        }
        // Two decimals HALF_UP with trailing zeros stripped, e.g. 12_000 gives "12K" and 1_250_000
        // gives "1.25M".
        val text = BigDecimal(scaled).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        // Only the magnitude is scaled, and the sign is put back here, e.g. -2500 gives "-2.5K".
        return (if (value < 0) "-" else "") + text + units[unit]
    }

    /** The person a profile object describes, its avatar made a full URL. */
    @JvmStatic
    fun parseProfile(profile: JSONObject): Person = Person(
        profile.string("id", ""),
        profile.string("name", ""),
        profile.string("handle", ""),
        JsonUtils2.imageUrl(profile.string("avatar", "")),
        profile.optBoolean("agent"),
    )

    /** Up to two initials from the person's name (or handle), upper case, e.g. "Ada Lovelace" gives "AL". */
    @JvmStatic
    fun initials(person: Person): String =
        person.name.ifBlank { person.handle.removePrefix("@") }
            .split(' ').filter { it.isNotBlank() }.take(2)
            .joinToString("") { it.substring(0, 1) }.uppercase(Locale.ROOT)

    /** The chart's tick window (updates shown): one of 30, 60, 120 or 300; other values take the nearest. */
    @JvmStatic
    fun normalizeWindow(window: Int): Int = listOf(30, 60, 120, 300).minBy { Math.abs(it - window) }

    /** How many of the latest ticks the live chart shows for a window. */
    @JvmStatic
    fun pointCount(window: Int): Int = normalizeWindow(window)

    /**
     * The algorithm a list row stands for, as the row's select callback gets it: a copy of the row,
     * so whatever the opened sheet writes into it leaves the list's row unchanged.
     */
    @JvmStatic
    fun algorithmItem(item: JSONObject): JSONObject = JSONObject(item.toString())

    /** The person's avatar colour (avatarTint), the same for the same person. */
    @JvmStatic
    fun avatarColor(person: Person): androidx.compose.ui.graphics.Color = avatarTint(person)

    /** The search field's placeholder (FilterAndPublishContent 0, the launch list's header). */
    @JvmField
    val l: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("Search launches") }

    /** The profile editor's field labels, the handle field's hint and its lower save button's label. */
    @JvmField
    val nameLabel: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("Name") }
    /**
     * The field labelled Handle is the one under the emailLabel name, and emailHint states its
     * rule.
     */
    @JvmField
    val emailLabel: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("Handle") }
    @JvmField
    val emailHint: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("3–24 letters, numbers or underscores") }
    @JvmField
    val bioLabel: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("Bio") }
    @JvmField
    val saveActionLabel: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { androidx.compose.material3.Text("Save changes") }

    /** The search field's leading icon. */
    @JvmField
    val m: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Outlined.Search, contentDescription = null)
    }

    /**
     * Accepts a strategy catalog only when it lists strategies ("strategies"), each with an id and a
     * name (what the strategy rows show); otherwise the fetch fails and nothing is cached.
     */
    @JvmStatic
    fun checkCatalog(catalog: JSONObject) {
        // A missing strategies key, or one that is not an array, throws IOException. An empty
        // array passes.
        val strategies = catalog.optJSONArray("strategies") ?: throw java.io.IOException("Catalog has no strategies")
        for (i in 0 until strategies.length()) {
            val strategy = strategies.optJSONObject(i)
            // A single non-object entry, or one with a blank or null id or name, rejects the whole
            // catalog.
            if (strategy == null || strategy.string("id").isBlank() || strategy.string("name").isBlank()) throw java.io.IOException("Invalid strategy in catalog")
        }
    }

    /** The PnL of an entry's performance record, or null when it has none. */
    @JvmStatic
    fun getPnl(json: JSONObject): Double? = json.optJSONObject("performance")?.doubleOrNull("pnl")

    /** Compiled form of [ActionBar] as ActionBarContent calls it (the view model rides along unused). */
    @JvmStatic
    fun actionBar(json: JSONObject, vm: WalletViewModel, onPrev: () -> Any?, onNext: (Any?) -> Any?, onClose: (Any?) -> Any?, onLast: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        ActionBar(json, { onPrev() }, onNext, onClose, { onLast() })

    /** Compiled form of the spark [ChartLine] as DrawAction calls it: (chart, height, composer, $changed). */
    @JvmStatic
    fun drawSpark(json: JSONObject, scale: Float, composer: androidx.compose.runtime.Composer, changed: Int) = ChartLine(json, scale, spark = true)

    /** Compiled form of the plain [ChartLine] as DrawAction calls it: (chart, height, composer, $changed). */
    @JvmStatic
    fun drawLine(json: JSONObject, scale: Float, composer: androidx.compose.runtime.Composer, changed: Int) = ChartLine(json, scale, spark = false)

    /** Compiled form of [FlagChip] as FlagApplier calls it: (tag, label, apply, enabled, visible, composer, $changed, $default). */
    @JvmStatic
    fun applyFlag(tag: String, label: String, target: () -> Any?, enabled: Boolean, visible: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        FlagChip(tag, label, { target() }, enabled, visible)

    /** A text field holding text; each edit goes to onChange. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun applyText(text: String, onChange: (String) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The restart group key must stay fixed for this call site so the runtime can match the
        // group across recompositions.
        composer.startRestartGroup(-1262914006)
        androidx.compose.material3.OutlinedTextField(value = text, onValueChange = onChange)
        // endRestartGroup gives null when nothing inside read state, and then no restart scope is
        // registered.
        composer.endRestartGroup()?.updateScope(ScreenShowAction(text, onChange, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }

    /** The Perpl card's amount field placeholder and its two buttons' labels (ComposeLambda). */
    @JvmField val inputPlaceholder: (androidx.compose.runtime.Composer, Int) -> Any? = { _, _ -> androidx.compose.material3.Text("Amount") }
    /**
     * Labels of the two buttons, Deposit first and Withdraw second.
     */
    @JvmField val firstActionLabel: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Deposit") }
    @JvmField val secondActionLabel: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Withdraw") }

    /** ComposeLambda branch 4's button label. */
    @JvmField val actionLabel: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Apply") }

    /** DetailSectionLambda's pieces: the comment field's label and its send button's, the profile header's edit button, and the input row's clear and save icons. */
    @JvmField val commentFieldLabel: (androidx.compose.runtime.Composer, Int) -> Any? = { _, _ -> androidx.compose.material3.Text("Write a reply") }
    /**
     * Send is drawn inside the button's RowScope.
     */
    @JvmField val sendButtonContent: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Send") }
    @JvmField val profileActionContent: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Edit profile") }
    @JvmField val clearIconContent: (androidx.compose.runtime.Composer, Int) -> Any? = { _, _ ->
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Clear, contentDescription = "Clear")
    }
    @JvmField val submitIconContent: (androidx.compose.runtime.Composer, Int) -> Any? = { _, _ ->
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Check, contentDescription = "Save")
    }

    /** A strategy's mark of size dp (the strategy sheet's), as the strategy rows draw it (TokenItemView). */
    @JvmStatic
    fun StrategyAvatar(strategy: JSONObject, size: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
        TokenItemView(key = strategy, iconSize = androidx.compose.ui.unit.Dp(size))

    /** The colour of a return (returnColor), as the strategy sheet reads it: (return, composer). */
    @JvmStatic
    fun returnColor(value: Double, composer: androidx.compose.runtime.Composer): Long = app.wallet.returnColor(value)
}
