package app.mapping

import app.accounts.CustomAuthAccount
import app.accounts.DiscordOAuthAccount
import app.accounts.EmailAccount
import app.accounts.EmbeddedEthereumWalletAccount
import app.accounts.EmbeddedSolanaWalletAccount
import app.accounts.ExternalWalletAccount
import app.accounts.GoogleOAuthAccount
import app.accounts.LinkedAccount
import app.accounts.LinkedAccountInfo
import app.accounts.PasskeyAccount
import app.accounts.PhoneAccount
import app.accounts.TelegramAccount
import app.accounts.TwitterOAuthAccount
import app.wallet.embedded.ChainType
import wallet.EmbeddedWallet

/** The public description of a linked account (the app.auth2 copies map the same way). */
fun LinkedAccount.toLinkedAccountInfo(): LinkedAccountInfo =
    when (this) {
        is CustomAuthAccount -> LinkedAccountInfo.CustomAuth(customUserId)
        is GoogleOAuthAccount -> LinkedAccountInfo.GoogleOAuth(subject, email, name, firstVerifiedAt, latestVerifiedAt)
        is app.auth2.GoogleOAuthAccount -> LinkedAccountInfo.GoogleOAuth(subject, email, name, firstVerifiedAt, latestVerifiedAt)
        is TwitterOAuthAccount ->
            LinkedAccountInfo.TwitterOAuth(subject, username, name, email, profilePictureUrl, firstVerifiedAt, latestVerifiedAt)
        is app.auth2.TwitterOAuthAccount ->
            LinkedAccountInfo.TwitterOAuth(subject, username, name, email, profilePictureUrl, firstVerifiedAt, latestVerifiedAt)
        is DiscordOAuthAccount -> LinkedAccountInfo.DiscordOAuth(subject, username, email, firstVerifiedAt, latestVerifiedAt)
        is EmailAccount -> LinkedAccountInfo.Email(emailAddress)
        is EmbeddedEthereumWalletAccount ->
            LinkedAccountInfo.EmbeddedEthereumWallet(id, address, hdWalletIndex, chainId, recoveryMethod, imported)
        is EmbeddedSolanaWalletAccount ->
            LinkedAccountInfo.EmbeddedSolanaWallet(id, address, hdWalletIndex, chainId, recoveryMethod, imported)
        is ExternalWalletAccount -> LinkedAccountInfo.ExternalWallet(address, chainId, chainType)
        is app.auth2.ExternalWalletAccount -> LinkedAccountInfo.ExternalWallet(address, chainId, chainType)
        is PhoneAccount -> LinkedAccountInfo.Phone(phoneNumber)
        is app.auth2.PhoneAccount -> LinkedAccountInfo.Phone(phoneNumber)
        is TelegramAccount -> LinkedAccountInfo.Telegram(telegramUserId, firstName, username, firstVerifiedAt, latestVerifiedAt)
        is app.auth2.TelegramAccount -> LinkedAccountInfo.Telegram(telegramUserId, firstName, username, firstVerifiedAt, latestVerifiedAt)
        is PasskeyAccount -> LinkedAccountInfo.Passkey(
            credentialId, authenticatorName, createdWithBrowser, createdWithOs, createdWithDevice, publicKey,
            enrolledInMfa, verifiedAt, firstVerifiedAt, latestVerifiedAt,
        )
        is app.auth2.PasskeyAccount -> LinkedAccountInfo.Passkey(
            credentialId, authenticatorName, createdWithBrowser, createdWithOs, createdWithDevice, publicKey,
            enrolledInMfa, verifiedAt, firstVerifiedAt, latestVerifiedAt,
        )
        else -> throw IllegalArgumentException("Unknown linked account: $this")
    }

/** The embedded (not imported) wallets among the linked accounts, Ethereum and Solana. */
fun embeddedWalletAccounts(linkedAccounts: List<LinkedAccount>): List<LinkedAccount> =
    linkedAccounts.filter {
        (it is EmbeddedEthereumWalletAccount && !it.imported) || (it is EmbeddedSolanaWalletAccount && !it.imported)
    }

/** The primary embedded wallet: the Ethereum wallet at HD index 0, which the others derive from. */
fun findPrimaryEmbeddedWallet(linkedAccounts: List<LinkedAccount>): EmbeddedEthereumWalletAccount? =
    linkedAccounts.firstOrNull { it is EmbeddedEthereumWalletAccount && !it.imported && it.hdWalletIndex == 0 }
        as EmbeddedEthereumWalletAccount?

/** The wallet description for [account], tied to the primary wallet's address. */
fun embeddedWalletDescriptor(account: LinkedAccount, primaryWallet: EmbeddedEthereumWalletAccount): EmbeddedWallet =
    when (account) {
        is EmbeddedEthereumWalletAccount ->
            EmbeddedWallet(account.address, ChainType.Ethereum, account.hdWalletIndex, primaryWallet.address)
        is EmbeddedSolanaWalletAccount ->
            EmbeddedWallet(account.address, ChainType.Solana, account.hdWalletIndex, primaryWallet.address)
        else -> throw IllegalArgumentException("Not an embedded wallet: $account")
    }
