package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The research tools as ToolsPanelLambda's kinds 4 to 7 call them (compiled form: ..., composer, $changed). */
object ResearchScreens {
    /** Kind 4: a research result, its name and summary, with Dismiss (onDismiss) and Confirm (onConfirm). */
    @JvmStatic
    fun resultCard(research: JSONObject, onAction: (Any?, Any?, Any?) -> Any?, onDismiss: () -> Any?, onConfirm: () -> Any?, composer: Composer, changed: Int) = Column {
        Text(research.string("name"))
        research.string("summary").takeIf { it.isNotEmpty() }?.let { Text(it) }
        Row {
            TextButton({ onDismiss() }) { Text("Dismiss") }
            Button({ onConfirm() }) { Text("Confirm") }
        }
    }

    /** Kind 5: the strategy catalog (researchStrategies); a strategy opens through onOpen, Close runs onClose. */
    @JvmStatic
    fun toolsSheet(model: ResearchModel, onOpen: (Any?) -> Any?, onSelect: (Any?) -> Any?, onClose: () -> Any?, composer: Composer, changed: Int) = Column {
        (model.error.value as String?)?.let { Text(it) }
        for (strategy in researchStrategies(model)) Text(strategy.string("name"), Modifier.clickable { onOpen(ResearchItem(strategy)) })
        TextButton({ onClose() }) { Text("Close") }
    }

    /** Kind 6: a strategy's name, category and one-year return; Use hands its id to onSelect. */
    @JvmStatic
    fun itemDetails(model: ResearchModel, item: ResearchItem, onOpen: (Any?) -> Any?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) = Column {
        Text(item.strategy.string("name"))
        Text(item.strategy.string("category"))
        item.strategy.optJSONObject("performance1Y")?.let { Text(formatPercent(it.doubleOrNull("returnPct"))) }
        TextButton({ onSelect(item.strategy.string("id")) }) { Text("Use") }
    }

    /** Kind 7: label over a strategy's two actions, onFirst and onSecond. */
    @JvmStatic
    fun itemActions(item: ResearchItem, label: String, onFirst: () -> Any?, onSecond: () -> Any?, composer: Composer, changed: Int) = Row {
        Text(label)
        TextButton({ onFirst() }) { Text("Open") }
        TextButton({ onSecond() }) { Text("Close") }
    }
}

/**
 * The strategy catalog's strategies: StrategiesLoader loads the catalog into model once (a failure
 * into model.error); research-backed strategies come first, the highest monthly PnL first
 * (PnlComparator over ResearchSorter 0).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun researchStrategies(model: ResearchModel): List<JSONObject> {
    LaunchedEffect(model) {
        (StrategiesLoader(model.catalog as MutableState<Any?>, model.error as MutableState<Any?>, null) as suspend CoroutineScope.() -> Any?)(this)
    }
    return (model.catalog.value as JSONObject?)?.objectList("strategies").orEmpty().sortedWith(PnlComparator(ResearchSorter(0), false))
}
