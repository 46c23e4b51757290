package app.wallet

@Suppress("FunctionNaming")
class SelectionAdvancer<T : Any>(
    private val stepper: E.d_2,
    private val items: List<T>,
) {

    /**
     * Moves one step forward but stops at the last item.
     */
    suspend fun advance() {
        E.Q_2.g(stepper, (stepper.k() + 1).coerceAtMost(items.lastIndex))
    }
}
