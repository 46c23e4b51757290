// Stand-in for a no-argument lambda group R8 placed in Compose foundation's package (A.B0_2); kind 17
// is what the post card (DetailSectionLambda's postItem) remembers as its long press: it captures
// nothing and does nothing.
package A

class B0_2(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
