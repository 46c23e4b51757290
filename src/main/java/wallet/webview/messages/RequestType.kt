package wallet.webview.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The event of a wallet frame message; the serial names are the frame's event strings.
 */
@Serializable
enum class RequestType {
    /**
     * Each serial name must match the frame's event string exactly. Only the serial names are
     * encoded, never the constant names, so constants can be renamed but these strings cannot
     * change.
     */
    @SerialName("privy:iframe:ready") Ready,
    @SerialName("privy:wallets:connect") Connect,
    @SerialName("privy:wallets:recover") Recover,
    @SerialName("privy:wallet:create") Create,
    @SerialName("privy:solana-wallet:create") CreateSolana,
    @SerialName("privy:wallets:add") Add,
    @SerialName("privy:wallets:rpc") Rpc,
    @SerialName("privy:mfa:set-token") SetMfaToken,
    @SerialName("privy:mfa:clear") ClearMfa,
    @SerialName("privy:delegated-actions:consent") DelegatedActions,
    @SerialName("privy:user-signer:sign") UserSignerSign,
}
