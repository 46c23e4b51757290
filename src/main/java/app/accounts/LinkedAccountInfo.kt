/*
 * Each kind of linked account is its own data class under one sealed interface, so a `when` over a
 * LinkedAccountInfo must cover every variant, and each variant carries only the fields that kind
 * has. Equality compares every constructor field.
 */
package app.accounts

import app.wallet.embedded.ChainType

/**
 * Public description of one linked account of the user, as shown by [PrivyUser.linkedAccountInfos].
 */
sealed interface LinkedAccountInfo {
    data class CustomAuth(val customUserId: String) : LinkedAccountInfo

    /**
     * Unlike the Twitter and Discord variants, email is required here; both verification times may
     * be null.
     */
    data class GoogleOAuth(
        val subject: String,
        val email: String,
        val name: String?,
        val firstVerifiedAt: Int?,
        val latestVerifiedAt: Int?,
    ) : LinkedAccountInfo

    data class TwitterOAuth(
        val subject: String,
        val username: String,
        val name: String?,
        val email: String?,
        val profilePictureUrl: String?,
        val firstVerifiedAt: Int?,
        val latestVerifiedAt: Int?,
    ) : LinkedAccountInfo

    data class DiscordOAuth(
        val subject: String,
        val username: String,
        val email: String?,
        val firstVerifiedAt: Int?,
        val latestVerifiedAt: Int?,
    ) : LinkedAccountInfo

    data class Email(val address: String) : LinkedAccountInfo

    /**
     * Its fields match EmbeddedSolanaWallet exactly, so only the class tells the chain apart,
     * unlike ExternalWallet, which carries a ChainType.
     */
    data class EmbeddedEthereumWallet(
        val id: String?,
        val address: String,
        val hdWalletIndex: Int,
        val chainId: String?,
        val recoveryMethod: String?,
        val imported: Boolean,
    ) : LinkedAccountInfo

    data class EmbeddedSolanaWallet(
        val id: String?,
        val address: String,
        val hdWalletIndex: Int,
        val chainId: String?,
        val recoveryMethod: String?,
        val imported: Boolean,
    ) : LinkedAccountInfo

    /** An external wallet has no recovery method of its own; [recoveryMethod] stays null. */
    data class ExternalWallet(
        val address: String,
        val chainId: String?,
        val chainType: ChainType,
        val recoveryMethod: String? = null,
    ) : LinkedAccountInfo

    data class Phone(val phoneNumber: String) : LinkedAccountInfo

    /**
     * The Telegram user id is held as a String, and every other field may be null.
     */
    data class Telegram(
        val telegramUserId: String,
        val firstName: String?,
        val username: String?,
        val firstVerifiedAt: Int?,
        val latestVerifiedAt: Int?,
    ) : LinkedAccountInfo

    /**
     * The verification times are Long here, while the OAuth and Telegram variants use Int.
     * verifiedAt is required; the first and latest times may be null.
     */
    data class Passkey(
        val credentialId: String,
        val authenticatorName: String?,
        val createdWithBrowser: String?,
        val createdWithOs: String?,
        val createdWithDevice: String?,
        val publicKey: String?,
        val enrolledInMfa: Boolean,
        val verifiedAt: Long,
        val firstVerifiedAt: Long?,
        val latestVerifiedAt: Long?,
    ) : LinkedAccountInfo
}
