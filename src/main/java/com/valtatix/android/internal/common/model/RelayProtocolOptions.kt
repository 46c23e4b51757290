package com.valtatix.android.internal.common.model

/**
 * The relay protocol a pairing or session runs over ("irn" unless said otherwise).
 */
data class RelayProtocolOptions(val protocol: String = "irn", val data: String? = null)
