package app.wallet

import org.json.JSONObject

/** A point of a history chart: its time (epoch seconds) and value. */
data class HistoryPoint(val timestamp: Long, val value: Double)

/** A research entry with the score it is ranked by. */
data class ScoredItem(val item: JSONObject, val value: Double)

/** A tally, e.g. how often a token or tag occurs. */
data class StatEntry(val count: Int)
