package d7

/** Tells the listeners of the sign database's tables that [kind]'s table changed (8 = ProposalNamespaceDao). */
class b_2(val kind: Int) : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        when (kind) {
            // Only kind 8 emits; any other kind notifies no listener.
            8 -> emit("ProposalNamespaceDao")
        }
    }
}
