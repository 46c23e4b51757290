package app.executor

import dto.JsonProvider

/** The wallet API client's JSON, [kind] 21. */
fun Executor2(kind: Int): JsonProvider = JsonProvider()
