// Stand-ins for compose-ui-text's AndroidParagraph (its android.text.Layout, paint and word iterator)
// and the lambda adapting a TextInclusionStrategy to android.text.Layout.TextInclusionStrategy, under the
// invented names paragraph.ParagraphLayout and paragraph.InclusionAdapter (CommonHelpers.rangeForRect).
package paragraph

import android.graphics.RectF
import android.text.Layout
import android.text.TextPaint
import callbacks.RectPredicate
import java.text.BreakIterator

interface ParagraphLayout {
    val layout: Layout

    val paint: TextPaint

    fun wordIterator(): BreakIterator
}

class InclusionAdapter(private val predicate: RectPredicate) : Layout.TextInclusionStrategy {
    override fun isSegmentInside(segmentBounds: RectF, area: RectF): Boolean = predicate.isIncluded(segmentBounds, area)
}
