package app.wallet

data class OrderProgress(
    val stage: String = "idle",
    val label: String = "",
    val hash: String? = null,
    val error: String? = null,
    val completed: Boolean = false
) {
    /**
     * Stages that are actively running.
     */
    val isInProgress: Boolean
        get() = stage in setOf("preparing", "approving", "signing", "confirming")

    /**
     * Pending also covers "unknown" and "pending", which block another submit.
     */
    val isPending: Boolean
        get() = isInProgress || stage in setOf("unknown", "pending")

    /** Whether the action still runs or waits (isPending), so another one must not start. */
    fun isActive(): Boolean = isPending
}
