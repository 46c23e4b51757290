/*
 * Raw message bytes for a Solana sign-message call, encoded by a custom serializer.
 */
package app.rpc2

import kotlinx.serialization.Serializable

@Serializable(with = SolanaSignMessageParamsSerializer::class)
data class SolanaSignMessageParams(
    val message: ByteArray,
)
