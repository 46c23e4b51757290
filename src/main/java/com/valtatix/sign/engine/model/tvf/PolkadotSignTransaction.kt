package com.valtatix.sign.engine.model.tvf

/**
 * A Polkadot signing request and its answer, as the transaction hash of a signed request is worked
 * out from them (app.util.internal.CommonHelpers.signedPayloadHash). The members keep the names the
 * caller reads them under.
 */
object PolkadotSignTransaction {
    /**
     * The signer payload: a the hex-encoded call (method), f the hex-encoded era, g the nonce
     * (hex), h the tip (hex), k the signer's SS58 address and l the extrinsic version.
     */
    data class TransactionPayload(
        @JvmField val a: String,
        @JvmField val f: String?,
        @JvmField val g: String,
        @JvmField val h: String?,
        @JvmField val k: String?,
        @JvmField val l: Int,
    )

    /** The request: a the signer's address, when given apart from the payload, and b the payload. */
    data class RequestParams(
        @JvmField val a: String?,
        @JvmField val b: TransactionPayload,
    )

    /** The wallet's answer: b the hex-encoded signature. */
    data class SignatureResponse(
        @JvmField val b: String,
    )
}
