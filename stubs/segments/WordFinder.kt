// Stand-in for compose-ui-text's WordSegmentFinder (API 34) under the invented name segments.WordFinder
// (CommonHelpers.rangeForRect): word segments of the text, skipping the boundaries at whitespace.
package segments

import android.text.SegmentFinder
import iterators.TextCursor
import java.text.BreakIterator

class WordFinder(private val cursor: TextCursor) : SegmentFinder() {
    private val text: CharSequence get() = cursor.text

    override fun previousStartBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = cursor.prevBoundary(boundary)
            if (boundary == BreakIterator.DONE) return DONE
        } while (Character.isWhitespace(text[boundary]))
        return boundary
    }

    override fun previousEndBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = cursor.prevBoundary(boundary)
            if (boundary == BreakIterator.DONE || boundary == 0) return DONE
        } while (Character.isWhitespace(text[boundary - 1]))
        return boundary
    }

    override fun nextStartBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = cursor.nextBoundary(boundary)
            if (boundary == BreakIterator.DONE || boundary == text.length) return DONE
        } while (Character.isWhitespace(text[boundary]))
        return boundary
    }

    override fun nextEndBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = cursor.nextBoundary(boundary)
            if (boundary == BreakIterator.DONE) return DONE
        } while (Character.isWhitespace(text[boundary - 1]))
        return boundary
    }
}
