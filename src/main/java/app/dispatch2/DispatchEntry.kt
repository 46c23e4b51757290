package app.dispatch2

/** An entry a wallet-screen callback receives; its one reader (app/wallet/DispatchFunction kind 9) ignores it. */
interface DispatchEntry
