package app.auth

/** The authenticated auth state under the name the wallet connector uses. */
typealias AuthenticatedState = app.auth2.AuthState.Authenticated

/** The live session (user and tokens) under the name the wallet connector uses. */
typealias AuthenticatedUser = app.auth2.SessionData

/** The embedded Ethereum wallet account under the name the wallet connector uses. */
typealias EmbeddedWalletAccount = app.accounts.EmbeddedEthereumWalletAccount
