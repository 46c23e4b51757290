package app.callbacks

import dto.JsonProvider

/** The wallet API client's JSON, [kind] 21. */
fun ApiCallbacks(kind: Int): JsonProvider = JsonProvider()
