package app.wallet

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * A token page's chart. Launchpad tokens show their hourly candles (CandleChart); other tokens their
 * price line for the chosen period ("1D", "7D", "1M"), kept in the "chart" preferences
 * (PreferenceReaderAction, save) and loaded again when another period is chosen; or, in the modes
 * "Live" and "Ticks" (kept there too), the live price line (LivePriceChart).
 */
@Composable
fun TokenChart(vm: WalletViewModel, asset: OrderFactory) {
    // Candles are shown only while the token is not "graduated"; after that it gets the normal
    // chart.
    if (asset.json.optBoolean("nadfun") && !asset.json.optBoolean("graduated")) {
        CandleChart(vm, asset)
        return
    }
    val prefs = LocalContext.current.getSharedPreferences("chart", Context.MODE_PRIVATE)
    @Suppress("UNCHECKED_CAST")
    val period = remember { PreferenceReaderAction(prefs, 0).invoke() as MutableState<String> }
    val window = remember { PreferenceReaderAction(prefs, 1).invoke() as a0.g0_2 }
    // getString can return null, so "History" is used as the fallback twice.
    val mode = remember { mutableStateOf(prefs.getString("mode", "History") ?: "History") }
    val chart = remember { mutableStateOf<JSONObject?>(null) }
    // The period the shown chart is for (the chosen one once it has loaded).
    val shown = remember { mutableStateOf(period.value) }
    val message = remember { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<Any?>(null) }
    // A new asset or period cancels the running fetch and starts another.
    LaunchedEffect(asset.id, period.value) {
        try {
            chart.value = vm.fetchChart(asset, period.value, false)
            // shown changes only after a successful fetch, so the header names the period of the
            // data actually drawn.
            shown.value = period.value
            message.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the previous chart stays drawn under the message.
            message.value = "Chart unavailable"
        }
    }
    Column(Modifier.fillMaxWidth()) {
        // ChoiceRow sets the choice before calling this, so save stores the new value.
        ChoiceRow(listOf("1D", "7D", "1M"), period) { save(period, prefs, mode, window) }
        // The history line, or the live line from the price ticks ("Live" by time, "Ticks" evenly spaced).
        ChoiceRow(listOf("History", "Live", "Ticks"), mode) { save(period, prefs, mode, window) }
        // The live modes return early, so the history chart and its message are skipped.
        if (mode.value != "History") {
            LivePriceChart(vm, asset, mode, window)
            return@Column
        }
        message.value?.let { Text(it) }
        // Points without a numeric value are dropped. A missing "time" becomes 0.
        val points = chart.value?.let { JsonUtils2.chartPoints(it) }.orEmpty()
            .mapNotNull { p -> p.doubleOrNull("value")?.let { SparklinePoint(p.optLong("time"), it.toFloat()) } }
        if (points.isNotEmpty()) {
            Text(shown.value + " \u00b7 " + points.size + " points")
            // For example, a first value of 1.2 and a last of 1.5 give +0.3, so the line takes the
            // rising colour.
            val color = returnColor((points.last().value - points.first().value).toDouble())
            @Suppress("UNCHECKED_CAST")
            Box(Modifier.fillMaxWidth().height(160.dp).drawWithCache(SparklineDrawer(points, color, selected as a0.b0_2<*>) as CacheDrawScope.() -> DrawResult))
        }
    }
}

/** One clickable text per option, the chosen one in the primary colour; a click chooses it, then runs onChosen. */
@Composable
private fun ChoiceRow(options: List<String>, chosen: MutableState<String>, onChosen: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in options) {
            Text(option, Modifier.clickable {
                // The choice is set before onChosen so the callback reads the new value.
                chosen.value = option
                onChosen()
            }, color = if (option == chosen.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * The live price line: the asset's price ticks, polled every second while the page is started
 * (priceFeedStarter; nothing here pauses it), the last window of them drawn by PriceLineDrawer in the colour of
 * their move, the newest segment easing in; dragging over the chart marks the nearest tick
 * (PointerDragHandler), whose price shows above it.
 */
@Composable
fun LivePriceChart(vm: WalletViewModel, asset: OrderFactory, mode: MutableState<String>, window: a0.g0_2) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val paused = remember { mutableStateOf(false) }
    val cursor = remember { mutableLongStateOf(0L) }
    val prices = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val epoch = remember { mutableStateOf("") }
    val source = remember { mutableStateOf("") }
    val stale = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(1f) }
    val marker = remember { mutableStateOf<Offset?>(null) }
    val chosen = remember { mutableStateOf<ChartPoint?>(null) }
    val onChosen = remember { mutableStateOf<(ChartPoint?) -> Unit>({ chosen.value = it }) }
    val chartWindow = remember { DoublePair() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(asset.id, mode.value, paused.value) {
        priceFeedStarter(lifecycleOwner, paused as a0.b0_2<Boolean>, mode as a0.b0_2<String>, vm, asset, cursor as a0.h0_2,
            prices as a0.b0_2<List<Any?>>, epoch as a0.b0_2<String>, source as a0.b0_2<String>, stale as a0.b0_2<Boolean>)
    }
    // Entries that are not PriceTick are ignored.
    val ticks = prices.value.filterIsInstance<PriceTick>()
    // Each new tick eases in from the previous point over 600 ms.
    LaunchedEffect(ticks.lastOrNull()?.id) {
        // A newer tick restarts the easing from 0, even mid-animation.
        progress.floatValue = 0f
        while (progress.floatValue < 1f) {
            delay(16)
            // Steps of 16/600 reach 1 after 38 frames of 16 ms, about 600 ms. coerceAtMost stops
            // it at exactly 1.
            progress.floatValue = (progress.floatValue + 16f / 600f).coerceAtMost(1f)
        }
    }
    val ticksMode = mode.value == "Ticks"
    // With fewer ticks than the window, all of them are shown.
    val shown = ticks.takeLast(pointCountFor(window.intValue))
    Column(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val point = chosen.value
            // A chosen point shows its price and time. Otherwise the latest shown price appears,
            // or the waiting text when there are no ticks.
            Text(if (point != null) WalletFormat.formatUsd(point.value.toDouble()) + " at " + formatTime(point.time) else shown.lastOrNull()?.let { WalletFormat.formatUsd(it.value) } ?: "Waiting for prices")
        }
        if (source.value.isNotEmpty()) Text(source.value + if (stale.value) " \u00b7 stale" else "")
        // With no ticks the line takes the muted colour, since there is no move to colour by.
        val color = if (shown.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant else returnColor(shown.last().value - shown.first().value)
        // pointerInput is keyed on the ticks and the window, so the drag handler restarts with the
        // current list instead of an old one.
        @Suppress("UNCHECKED_CAST")
        Box(
            Modifier.fillMaxWidth().height(160.dp)
                .semantics { PriceChartSemantics(window.intValue, ticks, ticksMode).invoke(this as T0.k_2) }
                .drawWithCache(PriceLineDrawer(ticks, window.intValue, chartWindow, ticksMode, progress as a0.f0_2, marker as a0.b0_2<Any?>, color) as CacheDrawScope.() -> DrawResult)
                .pointerInput(ticks, window.intValue, PointerDragHandler(marker, onChosen, progress as androidx.compose.runtime.MutableFloatState, ticks, window.intValue, ticksMode)),
        )
    }
}

/**
 * A launchpad token's hourly candles, polled every 30 s (CandlePoller), drawn by ReturnsChartDrawer
 * with their price axis; a tap selects the nearest candle (PointerDragHandler2), whose prices show
 * above the chart.
 */
@Composable
fun CandleChart(vm: WalletViewModel, asset: OrderFactory) {
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val token = remember { mutableStateOf<String?>(null) }
    val candles = remember { mutableStateOf<JSONObject?>(null) }
    val selected = remember { mutableStateOf<HourCandle?>(null) }
    val onSelected = remember { mutableStateOf<(Any?) -> Any?>({ selected.value = it as HourCandle? }) }
    // The poller is tied to this effect, so it stops when the asset changes or the chart leaves.
    LaunchedEffect(asset.id) { CandlePoller(vm, asset, loading, error, token, candles).poll(this) }
    val list = candles.value?.let { CandleParser.candlesOf(it) }.orEmpty().map {
        // optDouble gives NaN for a missing price.
        HourCandle(it.optLong("time"), it.optDouble("open"), it.optDouble("high"), it.optDouble("low"), it.optDouble("close"))
    }
    Column(Modifier.fillMaxWidth()) {
        error.value?.let { Text(it) }
        // With no candles only the error shows, with no price row or chart.
        if (list.isEmpty()) return@Column
        // Until a candle is tapped, the latest candle's prices show.
        val candle = selected.value ?: list.last()
        Text("O " + WalletFormat.formatUsd(candle.open) + "  H " + WalletFormat.formatUsd(candle.high) + "  L " + WalletFormat.formatUsd(candle.low) + "  C " + WalletFormat.formatUsd(candle.close))
        val start = list.first().time
        // One hour slot per candle from the first candle's start.
        val span = list.last().time + 3600 - start
        val measurer = W0.L_2(null, LocalDensity.current, LayoutDirection.Ltr, W0.L_2.Cache())
        // The same axis width goes to the drawer and the tap handler, so taps map onto the candles
        // as drawn.
        val axisWidth = with(LocalDensity.current) { 56.dp.toPx() }
        val textColor = MaterialTheme.colorScheme.onSurfaceVariant
        @Suppress("UNCHECKED_CAST")
        Box(
            Modifier.fillMaxWidth().height(180.dp)
                .drawWithCache(ReturnsChartDrawer(list, axisWidth, span, start, measurer, textColor) as CacheDrawScope.() -> DrawResult)
                .pointerInput(list, PointerDragHandler2(start, axisWidth, span, list, onSelected as a0.b0_2<*>)),
        )
    }
}
