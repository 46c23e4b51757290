// Stand-in for an R8 outline of string concatenation under the invented holder textjoin.Joiner
// (PositionCommentContent.java: join3(a, b, c)): not Compose, written plainly.
package textjoin

object Joiner {
    @JvmStatic
    fun join3(a: String, b: String, c: String): String = a + b + c
}
