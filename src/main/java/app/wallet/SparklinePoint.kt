package app.wallet

/** One point of a sparkline: a value at a time in epoch seconds (SparklineDrawer). */
data class SparklinePoint(val timeSeconds: Long, val value: Float)
