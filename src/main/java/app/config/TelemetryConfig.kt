package app.config

import dto.JsonProvider

/** The wallet API client's JSON, [kind] 21. */
fun TelemetryConfig(kind: Int): JsonProvider = JsonProvider()
