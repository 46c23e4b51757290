/*
 * Waits on the delayer, then calls onBefore and passes message to onAfter, strictly in that order.
 */
package app.wallet

class DelayedCallback(
    val delayer: Delayer,
    val onBefore: () -> Unit,
    val onAfter: (String) -> Unit,
    val message: String
) {
    suspend fun run() {
        delayer.await()
        onBefore.invoke()
        onAfter.invoke(message)
    }
}
