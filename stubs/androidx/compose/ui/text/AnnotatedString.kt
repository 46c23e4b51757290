// Stand-in for Jetpack Compose's AnnotatedString (androidx.compose.ui.text.AnnotatedString, its
// Range and Builder, buildAnnotatedString, withStyle): a text with span styles over ranges.
@file:JvmName("AnnotatedStringKt")

package androidx.compose.ui.text

class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList(),
) : CharSequence {
    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    /**
     * Drops every span style, unlike Compose, which keeps the overlapping spans clipped to the
     * range.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): AnnotatedString = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text && other.spanStyles == spanStyles
    override fun hashCode() = text.hashCode()

    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")

    class Builder(capacity: Int = 16) {
        private val sb = StringBuilder(capacity)
        private val spans = ArrayList<Range<SpanStyle>>()
        private val open = ArrayList<Pair<SpanStyle, Int>>()

        val length: Int get() = sb.length

        fun append(text: String) { sb.append(text) }
        fun append(char: Char): Builder { sb.append(char); return this }
        fun append(text: AnnotatedString) {
            val base = sb.length
            sb.append(text.text)
            for (r in text.spanStyles) spans.add(Range(r.item, r.start + base, r.end + base, r.tag))
        }
        fun addStyle(style: SpanStyle, start: Int, end: Int) { spans.add(Range(style, start, end)) }
        fun pushStyle(style: SpanStyle): Int { open.add(style to sb.length); return open.size - 1 }
        fun pop() {
            val (style, start) = open.removeAt(open.size - 1)
            spans.add(Range(style, start, sb.length))
        }
        fun toAnnotatedString(): AnnotatedString = AnnotatedString(sb.toString(), ArrayList(spans))
    }
}

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    pushStyle(style)
    try {
        return block()
    } finally {
        // Closes only the topmost style, while Compose pops back to the index that was pushed,
        // which also closes any style left open inside block.
        pop()
    }
}
