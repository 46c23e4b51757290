package app.wallet

/**
 * Awaits source.b() before running firstAction and then secondAction, strictly in that order.
 */
private suspend fun suspendSequence(source: W.D2_2, firstAction: () -> Unit, secondAction: () -> Unit) {
    source.b()
    firstAction()
    secondAction()
}
