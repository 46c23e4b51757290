package com.valtatix.foundation.util

import kotlin.random.Random

/**
 * A JSON-RPC id: the current time in milliseconds followed by three random digits, so ids from
 * the same millisecond rarely collide and ids still sort by time.
 */
fun generateId(): Long = System.currentTimeMillis() * 1000 + Random.nextInt(1000)
