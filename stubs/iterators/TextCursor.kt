// Stand-in for compose-ui-text's WordIterator under the invented name iterators.TextCursor (CommonHelpers
// .rangeForRect builds it as kind 13 of an R8-merged class from the text and a word BreakIterator): the
// word boundaries before and after an offset, BreakIterator.DONE (-1) when there is none.
package iterators

import java.text.BreakIterator

class TextCursor(
    @Suppress("unused") private val kind: Int,
    @JvmField val text: CharSequence,
    private val iterator: BreakIterator,
) {
    init {
        iterator.setText(text.toString())
    }

    fun prevBoundary(offset: Int): Int = if (offset <= 0) BreakIterator.DONE else iterator.preceding(offset)

    fun nextBoundary(offset: Int): Int = if (offset >= text.length) BreakIterator.DONE else iterator.following(offset)
}
