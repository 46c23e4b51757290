// Stands in for emoji2's MetadataRepo.Node under the name R8 gave it here (S1.v_2): a trie over code
// points; a(emoji, start, end) = put, which files the emoji under its code points start..end.
package S1

class v_2(initialCapacity: Int = 1) {
    private val children = HashMap<Int, v_2>(initialCapacity)

    var data: y_2? = null
        private set

    fun a(emoji: y_2, start: Int, end: Int) {
        val codepoint = emoji.codepointAt(start)
        val node = children.getOrPut(codepoint) { v_2() }
        if (end > start) {
            node.a(emoji, start + 1, end)
        } else {
            node.data = emoji
        }
    }
}
