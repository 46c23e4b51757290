package app.wallet

/** The search row's clear button (ToolsPanelLambda kind 1): the query becomes empty. */
class ClearQueryLambda(private val kind: Int, private val onQueryChange: (Any?) -> Any?) : () -> Any? {
    /**
     * This passes the empty string, not null, so the query stays a String.
     */
    override fun invoke(): Any? = onQueryChange("")
}
