// Stands in for emoji2's TypefaceEmojiRasterizer under the name R8 gave it here (S1.y_2): the emoji
// at [index] of the metadata list held by the repo (shared.ApiClient, variant 3, in its container);
// b() = getMetadataItem(), the list's table at that index.
package S1

import T1.b_2

class y_2(private val repo: shared.ApiClient, private val index: Int) {
    fun b(): b_2 {
        val list = repo.container as b_2
        // list(index): the index-th offset in the vector of field 6, followed to its table.
        val vector = list.a(6) + list.a
        val element = vector + list.b.getInt(vector) + 4 + index * 4
        return b_2(element + list.b.getInt(element), list.b)
    }

    /** getCodepointAt(i): the i-th code point of the item (vector field 16). */
    fun codepointAt(i: Int): Int {
        val item = b()
        val offset = item.a(16)
        if (offset == 0) return 0
        val vector = offset + item.a
        return item.b.getInt(vector + item.b.getInt(vector) + 4 + i * 4)
    }
}
