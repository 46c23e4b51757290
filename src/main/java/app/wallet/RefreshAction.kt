package app.wallet

private class RefreshAction(
    private val state: C.C_2,
) {
    suspend fun execute() {
        // Sets the state to 0.
        C.C_2.i(state, 0)
    }
}
