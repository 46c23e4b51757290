package com.valtatix.sign.engine.model.tvf

import com.squareup.moshi.Json

/**
 * One eth_sendTransaction parameter object as the transaction verification data reads it: b the
 * address the transaction goes to and c its call data. The members keep the names the caller
 * reads them under.
 */
data class EthSendTransaction(
    @Json(name = "to") @JvmField val b: String?,
    @Json(name = "data") @JvmField val c: String?,
)
