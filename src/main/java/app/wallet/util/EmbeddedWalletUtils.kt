package app.wallet.util

import app.accounts.EmbeddedEthereumWalletAccount
import app.wallet.embedded.EmbeddedWalletDetails
import app.wallet.embedded.WalletEntropy
import app.wallet.embedded.WalletType

/**
 * A server wallet carries the id the wallet API knows it by; a wallet without one lives in the
 * wallet page on this device.
 */
fun walletType(wallet: EmbeddedEthereumWalletAccount): WalletType =
    if (wallet.id == null) WalletType.OnDevice else WalletType.Server

/**
 * What the wallet page needs to find [wallet]: every HD wallet derives from the entropy of the
 * primary wallet, whose Ethereum address is the entropy id.
 */
fun walletDetailsFor(wallet: EmbeddedEthereumWalletAccount, primaryWallet: EmbeddedEthereumWalletAccount): EmbeddedWalletDetails =
    EmbeddedWalletDetails(
        chainType = "ethereum",
        hdWalletIndex = wallet.hdWalletIndex,
        wallet = WalletEntropy(entropyId = primaryWallet.address, entropyIdVerifier = "ethereum-address-verifier"),
    )
