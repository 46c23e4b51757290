package app.wallet

import org.json.JSONObject

/** A point of a history chart: its time (epoch seconds) and value. */
data class HistoryPoint(val timestamp: Long, val value: Double)

/** A research entry with the score it is ranked by. */
data class ScoredItem(val item: JSONObject, val value: Double)

/** A tally, e.g. how often a token or tag occurs. */
data class StatEntry(val count: Int)

/**
 * The research tools' state (the tools drawer, ToolsPanelLambda kinds 0, 5 and 6): the strategy
 * catalog as StrategiesLoader loads it into catalog, and the message of a failed load in error.
 */
class ResearchModel {
    val catalog: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)
    val error: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)
}

/** A research tool (ToolsPanelLambda kinds 6 and 7): a strategy of the catalog. */
class ResearchItem(val strategy: JSONObject)
