package com.valtatix.android.internal.common.model

import model.Topic

/**
 * A decrypted JSON-RPC request that came in on [topic]: its id, method and typed params.
 */
data class WCRequest(val topic: Topic, val id: Long, val method: String, val params: Any?)

/**
 * A decrypted JSON-RPC response that came in on [topic], with the params of the request it answers.
 */
data class WCResponse(val topic: Topic, val method: String, val response: Any?, val params: Any?)
