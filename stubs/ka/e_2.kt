// Stand-in for kotlin-reflect's merged lambda ka.e_2; kind 0 computes the member scope of a type
// parameter from its upper bounds, reading the descriptor through the lambda that built it.
package ka

class e_2(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val descriptor = (owner as app.wallet.WalletActionLambda).target as g_2
        return Xa.MemberScope(descriptor.upperBounds)
    }
}
