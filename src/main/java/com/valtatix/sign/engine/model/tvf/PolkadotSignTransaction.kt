package com.valtatix.sign.engine.model.tvf

/**
 * A Polkadot signing request and its answer, as the transaction hash of a signed request is worked
 * out from them (app.util.internal.CommonHelpers.signedPayloadHash).
 */
object PolkadotSignTransaction {
    /**
     * The signer payload: the hex-encoded call (method), era, nonce and tip, the signer's SS58
     * address and the extrinsic version.
     */
    data class TransactionPayload(
        val method: String,
        val era: String?,
        val nonce: String,
        val tip: String?,
        val address: String?,
        val version: Int,
    )

    /** The request: the signer's address, when given apart from the payload, and the payload. */
    data class RequestParams(
        val address: String?,
        val transactionPayload: TransactionPayload,
    )

    /** The wallet's answer: the hex-encoded signature. */
    data class SignatureResponse(
        val signature: String,
    )
}
