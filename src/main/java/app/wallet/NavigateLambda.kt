package app.wallet

/** A tools drawer entry clicked (ToolsPanelLambda kind 0): its route goes to onNavigate. */
class NavigateLambda(private val onNavigate: (Any?) -> Any?, private val route: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onNavigate(route)
}
