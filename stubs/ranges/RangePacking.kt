// Stand-in for Compose's TextRange(start, end) packing under the invented holder ranges.RangePacking
// (CommonHelpers.getSelectionRange): start in the high 32 bits, end in the low 32 bits.
package ranges

object RangePacking {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
