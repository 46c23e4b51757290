// Stand-in for compose-foundation's PagerState under the name R8 gave it here (E.d, FlingHandler):
// k() = currentPage. The PagerState stand-in implements it.
package E

interface d {
    val currentPage: Int

    fun k(): Int = currentPage
}
