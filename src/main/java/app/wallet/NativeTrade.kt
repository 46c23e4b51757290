/*
 * Plain data carrier for a trade's asset, side, amounts, leverage and mode.
 */
package app.wallet

data class NativeTrade(
    val asset: AccountSession,
    val side: String,
    val amount: String,
    val limit: String,
    val leverage: Int,
    val quantity: String,
    val amountMode: String,
)
