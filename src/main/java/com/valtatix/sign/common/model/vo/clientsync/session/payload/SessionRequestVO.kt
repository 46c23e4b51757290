package com.valtatix.sign.common.model.vo.clientsync.session.payload

/**
 * A method call a dapp asks the wallet to run: the method, its params as a JSON string, and
 * when the request stops being valid (seconds), if it says.
 */
data class SessionRequestVO(val method: String, val params: String, val expiryTimestamp: Long? = null)
