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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * A token page's chart. Launchpad tokens show their hourly candles (CandleChart); other tokens their
 * price line for the chosen period ("1D", "7D", "1M"), kept in the "chart" preferences
 * (PreferenceReaderAction, save) and loaded again when another period is chosen.
 */
@Composable
fun TokenChart(vm: WalletViewModel, asset: OrderFactory) {
    if (asset.json.optBoolean("nadfun") && !asset.json.optBoolean("graduated")) {
        CandleChart(vm, asset)
        return
    }
    val prefs = LocalContext.current.getSharedPreferences("chart", Context.MODE_PRIVATE)
    @Suppress("UNCHECKED_CAST")
    val period = remember { PreferenceReaderAction(prefs, 0).invoke() as MutableState<String> }
    val window = remember { PreferenceReaderAction(prefs, 1).invoke() as a0.g0_2 }
    val mode = remember { mutableStateOf(prefs.getString("mode", "History") ?: "History") }
    val chart = remember { mutableStateOf<JSONObject?>(null) }
    // The period the shown chart is for (the chosen one once it has loaded).
    val shown = remember { mutableStateOf(period.value) }
    val message = remember { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(asset.id, period.value) {
        try {
            chart.value = vm.fetchChart(asset, period.value, false)
            shown.value = period.value
            message.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            message.value = "Chart unavailable"
        }
    }
    Column(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (p in listOf("1D", "7D", "1M")) {
                Text(p, Modifier.clickable {
                    period.value = p
                    save(period, prefs, mode, window)
                }, color = if (p == period.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        message.value?.let { Text(it) }
        val points = chart.value?.let { JsonUtils2.chartPoints(it) }.orEmpty()
            .mapNotNull { p -> p.doubleOrNull("value")?.let { SparklinePoint(p.optLong("time"), it.toFloat()) } }
        if (points.isNotEmpty()) {
            Text(shown.value + " \u00b7 " + points.size + " points")
            val color = returnColor((points.last().value - points.first().value).toDouble())
            @Suppress("UNCHECKED_CAST")
            Box(Modifier.fillMaxWidth().height(160.dp).drawWithCache(SparklineDrawer(points, color, selected as a0.b0_2<*>) as CacheDrawScope.() -> DrawResult))
        }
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
    LaunchedEffect(asset.id) { CandlePoller(vm, asset, loading, error, token, candles).poll(this) }
    val list = candles.value?.let { CandleParser.candlesOf(it) }.orEmpty().map {
        HourCandle(it.optLong("time"), it.optDouble("open"), it.optDouble("high"), it.optDouble("low"), it.optDouble("close"))
    }
    Column(Modifier.fillMaxWidth()) {
        error.value?.let { Text(it) }
        if (list.isEmpty()) return@Column
        val candle = selected.value ?: list.last()
        Text("O " + WalletFormat.formatUsd(candle.open) + "  H " + WalletFormat.formatUsd(candle.high) + "  L " + WalletFormat.formatUsd(candle.low) + "  C " + WalletFormat.formatUsd(candle.close))
        val start = list.first().time
        // One hour slot per candle from the first candle's start.
        val span = list.last().time + 3600 - start
        val measurer = W0.L_2(null, LocalDensity.current, LayoutDirection.Ltr, W0.L_2.Cache())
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
