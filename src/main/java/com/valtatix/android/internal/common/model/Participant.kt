package com.valtatix.android.internal.common.model

/**
 * One side of a proposal or session: its public key (hex) and metadata.
 */
data class Participant(val publicKey: String, val metadata: AppMetaData)
