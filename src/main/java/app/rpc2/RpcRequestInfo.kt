package app.rpc2

import kotlinx.serialization.Serializable

/** A wallet RPC request as the wallet page takes it: an Ethereum call or a Solana sign-message. */
@Serializable
sealed interface RpcRequestInfo

/** Solana sign-message request; the method defaults to the one name it has. */
@Serializable(with = SolanaSignMessageRequestSerializer::class)
data class SolanaSignMessageRequest(
    val method: String = "signMessage",
    val params: SolanaSignMessageParams,
) : RpcRequestInfo
