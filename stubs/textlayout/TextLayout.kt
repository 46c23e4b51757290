// Stand-ins for compose-ui-text's layout types as CommonHelpers.kt (handwriting gesture helpers) calls them,
// under the invented names textlayout.LayoutResult (TextLayoutResult), ParagraphStack (MultiParagraph),
// Inclusion (TextInclusionStrategy) and RangeUtils (TextRange.Zero / collapsed). A text range is packed as
// in Compose: start in the high 32 bits, end in the low 32 bits. Directions are ResolvedTextDirection
// ordinals (0 Ltr, 1 Rtl).
package textlayout

import android.graphics.RectF
import geometry.Bounds

interface LayoutResult {
    val paragraphs: ParagraphStack

    fun lineStart(line: Int): Int

    fun paragraphDirection(offset: Int): Int

    fun bidiDirection(offset: Int): Int
}

interface ParagraphStack {
    val width: Float

    fun lineAtVertical(y: Float): Int

    fun lineTop(line: Int): Float

    fun lineBottom(line: Int): Float

    fun lineOfOffset(offset: Int): Int

    fun lineEnd(line: Int, visibleEnd: Boolean): Int

    fun offsetAt(position: Long): Int

    fun rangeInRect(rect: Bounds, granularity: Int, inclusion: Inclusion): Long
}

/** Whether a text segment's bounds count as inside an area; DEFAULT takes segments whose centre is inside. */
fun interface Inclusion {
    fun isIncluded(segment: RectF, area: RectF): Boolean

    companion object {
        @JvmField
        val DEFAULT = Inclusion { segment, area -> area.contains(segment.centerX(), segment.centerY()) }
    }
}

object RangeUtils {
    @JvmField
    val EMPTY: Long = 0L

    @JvmStatic
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}
